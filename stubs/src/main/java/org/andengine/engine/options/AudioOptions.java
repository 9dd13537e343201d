/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.engine.options;

public class AudioOptions {
    private boolean mNeedsSound;

    public boolean needsSound() {
        return mNeedsSound;
    }

    public AudioOptions setNeedsSound(boolean pNeedsSound) {
        mNeedsSound = pNeedsSound;
        return this;
    }
}
