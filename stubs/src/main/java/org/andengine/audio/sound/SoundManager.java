/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.audio.sound;

import android.media.SoundPool;

public class SoundManager {
    private final SoundPool mSoundPool;

    public SoundManager(SoundPool pSoundPool) {
        mSoundPool = pSoundPool;
    }

    public SoundPool getSoundPool() {
        return mSoundPool;
    }
}
