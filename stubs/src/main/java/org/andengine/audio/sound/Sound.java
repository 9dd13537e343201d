/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.audio.sound;

public class Sound {
    private final SoundManager mSoundManager;
    private final int mSoundID;

    Sound(SoundManager pSoundManager, int pSoundID) {
        mSoundManager = pSoundManager;
        mSoundID = pSoundID;
    }

    public void play() {
        mSoundManager.getSoundPool().play(mSoundID, 1, 1, 1, 0, 1);
    }
}
