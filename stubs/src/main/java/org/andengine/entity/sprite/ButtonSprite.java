/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A touch that goes down and comes up on it is a click. */
public class ButtonSprite extends Sprite {
    private final OnClickListener mOnClickListener;
    private boolean mPressed;

    public ButtonSprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager,
            OnClickListener pOnClickListener) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        mOnClickListener = pOnClickListener;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
            mPressed = true;
        } else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
            final boolean click = mPressed && contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
            mPressed = false;
            if (click) {
                // AndEngine skips the call when the listener is null; this stub calls it
                // unchecked, so a click on a button made with a null listener throws.
                mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        }
        return true;
    }

    public interface OnClickListener {
        void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
    }
}
