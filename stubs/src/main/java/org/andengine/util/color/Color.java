/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.util.color;

/** Only the draw calls read a colour's channels, and nothing is drawn here. */
public class Color {
    public static final Color WHITE = new Color(1, 1, 1);
    public static final Color BLACK = new Color(0, 0, 0);
    public static final Color RED = new Color(1, 0, 0);
    public static final Color YELLOW = new Color(1, 1, 0);
    public static final Color CYAN = new Color(0, 1, 1);
    public static final Color PINK = new Color(1, 0.5f, 0.75f);

    public Color(float pRed, float pGreen, float pBlue) {
    }
}
