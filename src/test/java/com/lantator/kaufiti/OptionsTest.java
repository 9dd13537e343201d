/*
 * Drives the app from the menu into the options screen and taps the two layout buttons and the two
 * checkboxes. After each tap it checks the tick sprites and the string stored in the default
 * shared preferences. It then leaves and reopens the screen to see the stored choices shown again,
 * and starts a game to see the diamond layout applied. The open and assertTicks helpers read the
 * scene's private fields by name through GameDriver.field, so renaming any of those fields breaks
 * the test.
 */
package com.lantator.kaufiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The options screen stores each choice, shows it on the next visit, and the next game follows it. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

    @Test
    public void choicesAreStoredShownAndFollowed() {
        final GameDriver game = new GameDriver().toMenu();
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(game.activity);
        SceneOptions options = open(game);
        for (String text : new String[] { "txtGameLayout", "txtGameSounds", "txtGameKeyTones" }) {
            // The labels must hang directly on the options scene, not under another entity; the
            // label's name is the failure message.
            assertSame(text, options, ((org.andengine.entity.Entity) GameDriver.field(options, text)).getParent());
        }
        // Nothing stored: Rect, sounds on, tones on.
        assertTicks(options, "mSprLayRect", true, true);

        game.tapCenterOf(GameDriver.field(options, "mSprLayDiam"));
        assertTicks(options, "mSprLayDiam", true, true);
        // Layouts are stored as strings under key_deck_layout: "3" for the diamond button, "1" for
        // the rect button.
        assertEquals("3", prefs.getString("key_deck_layout", null));
        game.tapCenterOf(GameDriver.field(options, "mSprLayRect"));
        assertEquals("1", prefs.getString("key_deck_layout", null));
        game.tapCenterOf(GameDriver.field(options, "mSprLayDiam"));
        game.tapCenterOf(GameDriver.field(options, "mButSound"));
        assertTicks(options, "mSprLayDiam", false, true);
        // A checkbox stores "2" when ticked off and "1" when ticked on, so this test's taps toggle
        // sound from on to off to on to off.
        assertEquals("2", prefs.getString("key_sounds", null));
        game.tapCenterOf(GameDriver.field(options, "mButSound"));
        assertEquals("1", prefs.getString("key_sounds", null));
        game.tapCenterOf(GameDriver.field(options, "mButSound"));
        game.tapCenterOf(GameDriver.field(options, "mButKeytones"));
        assertTicks(options, "mSprLayDiam", false, false);
        assertEquals("2", prefs.getString("key_tones", null));

        // Leaving must land on the menu, and reopening builds a fresh SceneOptions, so the ticks
        // at 51 can only come from the stored strings.
        game.back();
        assertEquals(SceneController.SceneType.SCENE_MENU, SceneController.getInstance().getCurrentSceneType());
        options = open(game);
        assertTicks(options, "mSprLayDiam", false, false);
        game.tapCenterOf(GameDriver.field(options, "mButKeytones"));
        assertTicks(options, "mSprLayDiam", false, true);
        assertEquals("1", prefs.getString("key_tones", null));

        game.back();
        final SceneGamePlay scene = game.play();
        // The layout in use is compared by its text form, so it must print as DIAMOND.
        assertEquals("DIAMOND", GameDriver.field(scene, "layoutDeckInUse").toString());
        NewGameTest.assertSlotsAgreeWithGetOrigXY(scene);
        final Card card = (Card) ((java.util.List<?>) GameDriver.field(scene, "deckCircle")).get(0);
        // With a delta of 0.1, this fails when rotation % 90 is within 0.1 of 0; for example 45
        // passes and 90 fails, so the first circle card must not sit on an axis.
        assertNotEquals("a diamond edge is tilted", 0f, card.getRotation() % 90f, 0.1f);
    }

    private static SceneOptions open(GameDriver game) {
        // The options entry must sit at (240, 256) on the menu; the cast fails if another scene
        // opens instead.
        game.tap(240, 256);
        return (SceneOptions) game.scene();
    }

    /** The layout tick centred on that layout's button, the checkbox ticks shown as stored. */
    private static void assertTicks(SceneOptions options, String layoutButton, boolean sounds, boolean tones) {
        final Sprite button = GameDriver.field(options, layoutButton);
        final Sprite tick = GameDriver.field(options, "mTICKLay");
        // The centres are compared with no tolerance. For example, a button at x 100 with width 80
        // has its centre at 140, so a tick 40 wide must sit at exactly x 120.
        assertEquals(button.getX() + button.getWidth() / 2, tick.getX() + tick.getWidth() / 2, 0f);
        assertEquals(button.getY() + button.getHeight() / 2, tick.getY() + tick.getHeight() / 2, 0f);
        assertEquals(sounds, ((Sprite) GameDriver.field(options, "mTICKSou")).isVisible());
        assertEquals(tones, ((Sprite) GameDriver.field(options, "mTICKTones")).isVisible());
        final Sprite box = GameDriver.field(options, "mButSound");
        final Sprite soundTick = GameDriver.field(options, "mTICKSou");
        // The test point is the sound tick's centre, so the tick may overhang its box but its
        // middle must be inside.
        assertTrue("the sound tick sits on its checkbox", box.contains(soundTick.getX() + soundTick.getWidth() / 2, soundTick.getY() + soundTick.getHeight() / 2));
    }
}
