/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.opengl.texture;

/** On a device, load and unload move the texture into and out of GL memory; there is none here. */
public interface ITexture {
    void load();

    void unload();
}
