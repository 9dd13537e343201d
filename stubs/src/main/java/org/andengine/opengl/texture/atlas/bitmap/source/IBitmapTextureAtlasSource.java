/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.opengl.texture.atlas.bitmap.source;

/** The kind of source an atlas builder places: here, the image assets' regions. */
public interface IBitmapTextureAtlasSource {
}
