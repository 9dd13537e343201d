/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.opengl.font;

public class FontManager {
    /** On a device this renders the font's glyphs into its texture; there is no GL here. */
    public void loadFont(Font pFont) {
    }
}
