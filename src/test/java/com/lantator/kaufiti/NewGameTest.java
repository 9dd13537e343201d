/*
 * Creates an empty save file and taps Play at (240, 146). It checks that the file is gone and the
 * loading scene shows before any time passes. After one second it checks the dealt Rect circle.
 * Each card's slot in originalPositions fixes its rotation and one coordinate, and getOrigXY must
 * agree with every card's position. The state of the centre is checked per case, since the AI may
 * have played first.
 */
package com.lantator.kaufiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** New game from the menu: the saved game goes, the circle is dealt in the Rect layout. */
@RunWith(RobolectricTestRunner.class)
public class NewGameTest {

    @Test
    public void playDealsRectCircleAroundTheCentre() throws Exception {
        final GameDriver game = new GameDriver().toMenu();
        final File saved = new File(game.activity.getFilesDir(), "kaufitiSer.ser");
        // createNewFile returns true only if the file did not already exist.
        assertTrue(saved.createNewFile());

        // Raw touches are used instead of tap, so no engine time passes before the two assertions
        // below.
        game.touch(android.view.MotionEvent.ACTION_DOWN, 240, 146);
        game.touch(android.view.MotionEvent.ACTION_UP, 240, 146);
        assertFalse("Play deletes the saved game", saved.exists());
        assertEquals(SceneController.SceneType.SCENE_LOADING, SceneController.getInstance().getCurrentSceneType());

        game.pass(1);
        final SceneGamePlay scene = (SceneGamePlay) game.scene();
        assertSame(scene, ResourceController.getInstance().engine.getScene());
        final ArrayList<Card> circle = GameDriver.field(scene, "deckCircle");
        final ArrayList<Card> pot = GameDriver.field(scene, "potDeck");
        // Circle and pot together always hold all 52 cards here.
        assertEquals("52 cards, one of them played if the coin toss let the AI move first", 52 - pot.size(), circle.size());
        final ArrayList<Integer> slots = GameDriver.field(scene, "originalPositions");
        for (int i = 0; i < circle.size(); i++) {
            final int slot = slots.get(i);
            // Slots 0–7 form the top row and 26–33 the bottom row, and both are turned 90°. For
            // example, slot 30 must have rotation 90 and y 610, and slot 40 must have rotation 0
            // and x 390.
            final boolean turned = slot <= 7 || (slot >= 26 && slot <= 33);
            final Card card = circle.get(i);
            assertEquals("slot " + slot, turned ? 90f : 0f, card.getRotation(), 0f);
            if (slot <= 7) {
                assertEquals("top row", 20f, card.getY(), 0f);
            } else if (slot <= 25) {
                assertEquals("left column", 30f, card.getX(), 0f);
            } else if (slot <= 33) {
                assertEquals("bottom row", 610f, card.getY(), 0f);
            } else {
                assertEquals("right column", 390f, card.getX(), 0f);
            }
        }
        assertSlotsAgreeWithGetOrigXY(scene);

        final Sprite centre = GameDriver.field(scene, "centerPoint");
        final TiledSprite faceUp = GameDriver.field(scene, "cardFaceUp");
        if (pot.isEmpty()) {
            assertTrue("the centre point", centre.isVisible() && !faceUp.isVisible());
            // A centre x of 240 is the middle of the 480 px screen.
            assertEquals(240f, centre.getX() + centre.getWidth() / 2, 0f);
        } else {
            assertTrue("the AI's card face up", faceUp.isVisible() && !centre.isVisible());
            assertEquals(GameDriver.tile(pot.get(0)), faceUp.getCurrentTileIndex());
        }
        assertTrue("your turn", ((Sprite) GameDriver.field(scene, "spYourTurn")).isVisible());
    }

    /** getOrigXY and the layout that dealt the circle must agree on every slot still dealt. */
    static void assertSlotsAgreeWithGetOrigXY(SceneGamePlay scene) {
        final ArrayList<Card> circle = GameDriver.field(scene, "deckCircle");
        final ArrayList<Integer> slots = GameDriver.field(scene, "originalPositions");
        final Object layout = GameDriver.field(scene, "layoutDeckInUse");
        // The two lists are parallel: entry i of originalPositions is the slot of circle card i.
        assertEquals(circle.size(), slots.size());
        for (int i = 0; i < circle.size(); i++) {
            // getOrigXY is called reflectively with the scene's own layout, as the scene would
            // call it.
            final float[] xy = (float[]) GameDriver.call(scene, "getOrigXY", slots.get(i), layout);
            assertEquals("x of slot " + slots.get(i), xy[0], circle.get(i).getX(), 0.01f);
            assertEquals("y of slot " + slots.get(i), xy[1], circle.get(i).getY(), 0.01f);
        }
    }
}
