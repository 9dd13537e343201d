/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

/**
 * A touch goes to the child scene first, then to the touch areas that hold the point, the last
 * registered first, until one takes it, and last to the scene touch listener.
 */
public class Scene extends Entity {
    private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
    private IOnSceneTouchListener mOnSceneTouchListener;
    private boolean mTouchAreaBindingOnActionDownEnabled;
    private ITouchArea mBoundTouchArea;
    private Scene mChildScene;

    public Scene() {
        super(0, 0);
    }

    /** The background only changes what is drawn behind the scene, and nothing is drawn here. */
    public void setBackground(Background pBackground) {
    }

    public void setBackgroundEnabled(boolean pEnabled) {
    }

    public void registerTouchArea(ITouchArea pTouchArea) {
        mTouchAreas.add(pTouchArea);
    }

    public boolean unregisterTouchArea(ITouchArea pTouchArea) {
        if (mBoundTouchArea == pTouchArea) {
            mBoundTouchArea = null;
        }
        return mTouchAreas.remove(pTouchArea);
    }

    public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
        mOnSceneTouchListener = pOnSceneTouchListener;
    }

    /** With binding on, the MOVE and UP events after a DOWN go to the area that took the DOWN. */
    public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
        mTouchAreaBindingOnActionDownEnabled = pEnabled;
    }

    public Scene getChildScene() {
        return mChildScene;
    }

    public void setChildScene(Scene pChildScene) {
        mChildScene = pChildScene;
    }

    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        if (mChildScene != null && mChildScene.onSceneTouchEvent(pSceneTouchEvent)) {
            return true;
        }
        final int action = pSceneTouchEvent.getAction();
        if (mBoundTouchArea != null && action != TouchEvent.ACTION_DOWN) {
            final ITouchArea bound = mBoundTouchArea;
            if (action == TouchEvent.ACTION_UP) {
                mBoundTouchArea = null;
            }
            return onAreaTouched(bound, pSceneTouchEvent);
        }
        for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
            final ITouchArea area = mTouchAreas.get(i);
            if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && onAreaTouched(area, pSceneTouchEvent)) {
                if (mTouchAreaBindingOnActionDownEnabled && action == TouchEvent.ACTION_DOWN) {
                    mBoundTouchArea = area;
                }
                return true;
            }
        }
        return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
    }

    protected boolean onAreaTouched(ITouchArea pTouchArea, TouchEvent pSceneTouchEvent) {
        return pTouchArea.onAreaTouched(pSceneTouchEvent, pSceneTouchEvent.getX() - pTouchArea.getSceneX(),
                pSceneTouchEvent.getY() - pTouchArea.getSceneY());
    }
}
