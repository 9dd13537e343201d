/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.opengl.vbo;

/** Holds the GL buffers of the entities on a device; there are none here. */
public class VertexBufferObjectManager {
}
