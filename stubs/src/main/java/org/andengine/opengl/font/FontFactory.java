/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;

/** Loads the font asset at the given size; a missing or unreadable asset fails at once. */
public class FontFactory {
    public static Font createFromAsset(FontManager pFontManager, ITexture pTexture, AssetManager pAssetManager, String pAssetPath,
            float pSize, boolean pAntiAlias, int pColor) {
        try (InputStream in = pAssetManager.open(pAssetPath)) {
            return new Font(java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, in).deriveFont(pSize), pAntiAlias);
        } catch (IOException | FontFormatException e) {
            throw new IllegalArgumentException("Font asset not loaded: " + pAssetPath, e);
        }
    }

    /** The outline only changes how the glyphs are drawn. */
    public static Font createStrokeFromAsset(FontManager pFontManager, ITexture pTexture, AssetManager pAssetManager, String pAssetPath,
            float pSize, boolean pAntiAlias, int pColor, float pStrokeWidth, int pStrokeColor) {
        return createFromAsset(pFontManager, pTexture, pAssetManager, pAssetPath, pSize, pAntiAlias, pColor);
    }
}
