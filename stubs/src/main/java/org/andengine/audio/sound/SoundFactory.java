/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class SoundFactory {
    /**
     * SoundPool loads from a file path, so the asset is copied to the same relative path under the
     * cache folder first. A missing asset throws IOException.
     */
    public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
        final File file = new File(pContext.getCacheDir(), pAssetPath);
        file.getParentFile().mkdirs();
        try (InputStream in = pContext.getAssets().open(pAssetPath)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return new Sound(pSoundManager, pSoundManager.getSoundPool().load(file.getPath(), 1));
    }
}
