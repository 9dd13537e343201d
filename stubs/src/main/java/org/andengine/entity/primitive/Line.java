/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Its position is the first point; its box reaches to the second. */
public class Line extends Shape {
    public Line(float pX1, float pY1, float pX2, float pY2, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX1, pY1, pX2 - pX1, pY2 - pY1);
    }

    public void setPosition(float pX1, float pY1, float pX2, float pY2) {
        setPosition(pX1, pY1);
        mWidth = pX2 - pX1;
        mHeight = pY2 - pY1;
    }

    /** The width only changes how the line is drawn. */
    public void setLineWidth(float pLineWidth) {
    }
}
