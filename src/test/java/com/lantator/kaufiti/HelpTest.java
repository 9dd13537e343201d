/*
 * Opens help from the menu, checks the header and the wrapped rules, then sends one long touch
 * sequence to test scrolling. Each move event shifts the text 10 px in the finger's direction. The
 * text stays between its starting y and 30 px above the bottom of the 800 px screen. The back key
 * then returns to the menu.
 */
package com.lantator.kaufiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The help screen: its header, the rules wrapped at 380 px, and the text dragged within its bounds. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void rulesScrollWithinTheirBounds() {
        final GameDriver game = new GameDriver().toMenu();
        game.tap(240, 356);
        final SceneHelp help = (SceneHelp) game.scene();
        boolean header = false;
        for (int i = 0; i < help.getChildCount(); i++) {
            header |= help.getChildByIndex(i) instanceof Text && "HOW TO PLAY".equals(((Text) help.getChildByIndex(i)).getText().toString());
        }
        assertTrue(header);
        final Text rules = GameDriver.field(help, "mText");
        assertTrue(rules.getText().toString().startsWith("The ultimate goal"));
        assertEquals(380f, rules.getWidth(), 0f);
        assertTrue(rules.getLineWidthMaximum() <= 380f && rules.getLineWidthMaximum() > 300f);
        assertTrue("taller than the screen", rules.getHeight() > 800f);

        // At the top already: a downward drag does not move it. Upward, 10 px a move until the
        // text's bottom is 30 px above the screen's bottom edge.
        final float top = rules.getY();
        game.touch(MotionEvent.ACTION_DOWN, 240, 400);
        // The first move is downward while the text is already at the top, so y must not change.
        game.touch(MotionEvent.ACTION_MOVE, 240, 420);
        assertEquals(top, rules.getY(), 0f);
        float y = 420;
        for (int move = 1; move <= 3; move++) {
            game.touch(MotionEvent.ACTION_MOVE, 240, y -= 5);
            assertEquals(top - 10 * move, rules.getY(), 0f);
        }
        // 300 moves of 10 px each are enough to reach the lower bound for text of this height.
        for (int move = 0; move < 300; move++) {
            game.touch(MotionEvent.ACTION_MOVE, 240, y -= 1);
        }
        final float lowest = 800 - (rules.getHeight() + 30);
        // For example, a height of 1200 gives lowest = 800 - 1230 = -430, so y must lie in [-430,
        // -420): clamped, and within one step of the bound.
        assertTrue(rules.getY() >= lowest && rules.getY() - 10 < lowest);
        for (int move = 0; move < 300; move++) {
            game.touch(MotionEvent.ACTION_MOVE, 240, y += 1);
        }
        // The small tolerance allows for rounding in the many 10 px steps up and down.
        assertEquals("back at the top, and no further", top, rules.getY(), 0.01f);
        game.touch(MotionEvent.ACTION_UP, 240, y);

        game.back();
        assertEquals(SceneController.SceneType.SCENE_MENU, SceneController.getInstance().getCurrentSceneType());
    }
}
