/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.opengl.font;

import java.awt.font.FontRenderContext;

/**
 * Measures with java.awt.Font made from the same asset: under Robolectric, android.graphics.Paint
 * measures nothing real.
 */
public class Font {
    private final java.awt.Font mFont;
    private final FontRenderContext mFontRenderContext;

    Font(java.awt.Font pFont, boolean pAntiAlias) {
        mFont = pFont;
        mFontRenderContext = new FontRenderContext(null, pAntiAlias, true);
    }

    public float getStringWidth(String pText) {
        return (float) mFont.getStringBounds(pText, mFontRenderContext).getWidth();
    }

    public float getLineHeight() {
        return mFont.getLineMetrics("Ag", mFontRenderContext).getHeight();
    }
}
