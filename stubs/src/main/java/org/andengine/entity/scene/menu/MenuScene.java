/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

/** A touch that comes up on an item is a click on it. */
public class MenuScene extends Scene {
    private IOnMenuItemClickListener mOnMenuItemClickListener;

    public MenuScene(Camera pCamera) {
    }

    public void addMenuItem(IMenuItem pMenuItem) {
        attachChild((Entity) pMenuItem);
        registerTouchArea(pMenuItem);
    }

    /** The items keep the positions the caller gave them. */
    public void buildAnimations() {
    }

    public void setOnMenuItemClickListener(IOnMenuItemClickListener pOnMenuItemClickListener) {
        mOnMenuItemClickListener = pOnMenuItemClickListener;
    }

    @Override
    protected boolean onAreaTouched(ITouchArea pTouchArea, TouchEvent pSceneTouchEvent) {
        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && mOnMenuItemClickListener != null) {
            return mOnMenuItemClickListener.onMenuItemClicked(this, (IMenuItem) pTouchArea,
                    pSceneTouchEvent.getX() - pTouchArea.getSceneX(), pSceneTouchEvent.getY() - pTouchArea.getSceneY());
        }
        return true;
    }

    public interface IOnMenuItemClickListener {
        boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
    }
}
