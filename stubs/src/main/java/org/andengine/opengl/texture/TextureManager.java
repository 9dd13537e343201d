/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.opengl.texture;

public class TextureManager {
    public void loadTexture(ITexture pTexture) {
        pTexture.load();
    }
}
