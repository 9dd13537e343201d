/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

/** Holds the item as its child at (0, 0). The scales only change how a selected item is drawn. */
public class ScaleMenuItemDecorator extends Entity implements IMenuItem {
    private final IMenuItem mMenuItem;

    public ScaleMenuItemDecorator(IMenuItem pMenuItem, float pSelectedScale, float pUnselectedScale) {
        super(0, 0);
        mMenuItem = pMenuItem;
        attachChild((Entity) pMenuItem);
    }

    @Override
    public int getID() {
        return mMenuItem.getID();
    }

    @Override
    public float getWidth() {
        return mMenuItem.getWidth();
    }

    @Override
    public boolean contains(float pSceneX, float pSceneY) {
        return mMenuItem.contains(pSceneX, pSceneY);
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return mMenuItem.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
}
