/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.opengl.texture.region;

/** Its size is that of one tile. */
public class TiledTextureRegion extends TextureRegion {
    public TiledTextureRegion(float pTileWidth, float pTileHeight) {
        super(pTileWidth, pTileHeight);
    }
}
