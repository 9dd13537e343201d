/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

/** Only the audio options are read here: there is no surface to size or turn. */
public class EngineOptions {
    private final AudioOptions mAudioOptions = new AudioOptions();

    public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
            FillResolutionPolicy pResolutionPolicy, Camera pCamera) {
    }

    public AudioOptions getAudioOptions() {
        return mAudioOptions;
    }
}
