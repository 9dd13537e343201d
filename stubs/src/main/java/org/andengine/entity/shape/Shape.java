/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

/** An entity with a box. Hit tests and collisions use the box in scene coordinates and ignore rotation. */
public class Shape extends Entity implements ITouchArea {
    protected float mWidth;
    protected float mHeight;

    public Shape(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY);
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public boolean collidesWith(Shape pOther) {
        return getSceneX() < pOther.getSceneX() + pOther.mWidth && pOther.getSceneX() < getSceneX() + mWidth
                && getSceneY() < pOther.getSceneY() + pOther.mHeight && pOther.getSceneY() < getSceneY() + mHeight;
    }

    @Override
    public boolean contains(float pSceneX, float pSceneY) {
        return pSceneX >= getSceneX() && pSceneX <= getSceneX() + mWidth
                && pSceneY >= getSceneY() && pSceneY <= getSceneY() + mHeight;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }
}
