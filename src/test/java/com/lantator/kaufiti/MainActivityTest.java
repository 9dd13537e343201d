/*
 * Creating a GameDriver launches MainActivity. Before any time passes, the splash must be both the
 * controller's current scene and the engine's scene. After the one-second wait, the menu must be
 * current. Its items are read as children of the menu's child scene, and their IDs must be exactly
 * 0, 1, 2 in that order.
 */
package com.lantator.kaufiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: MainActivity in its host shows the splash, then the main menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsSplashThenMenuWithoutResume() {
        final GameDriver game = new GameDriver();
        assertTrue(game.scene() instanceof SceneSplash);
        // The controller's view of the current scene and the engine's must be the same object.
        assertSame(game.scene(), ResourceController.getInstance().engine.getScene());

        game.toMenu();

        assertEquals(SceneController.SceneType.SCENE_MENU, SceneController.getInstance().getCurrentSceneType());
        assertSame(game.scene(), ResourceController.getInstance().engine.getScene());
        // The menu items are children of the child scene, not of the menu scene itself.
        final Scene menu = game.scene().getChildScene();
        final List<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            ids.add(((IMenuItem) menu.getChildByIndex(i)).getID());
        }
        assertEquals("Play, Options, Help and no Resume", Arrays.asList(0, 1, 2), ids);
    }
}
