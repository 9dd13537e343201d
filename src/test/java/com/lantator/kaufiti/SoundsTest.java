/*
 * Counts, through GameDriver.plays, how often each sound asset has played. The tap must follow the
 * key tones checkbox, and the three card sounds must follow the game sounds checkbox. The counts
 * add up over the whole test, so each expected tap count builds on the one before.
 */
package com.lantator.kaufiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tap follows the key tones setting, the card sounds follow the game sounds setting. */
@RunWith(RobolectricTestRunner.class)
public class SoundsTest {
    private static final String TAP = "audio/global/tap.ogg";
    private static final String[] CARD_SOUNDS = { "audio/gamePlay/cardGrab.ogg", "audio/gamePlay/cardDrop.ogg", "audio/gamePlay/cardSlide.ogg" };

    @Test
    public void soundsPlayOnlyWhileTheirSettingIsOn() {
        final GameDriver game = new GameDriver().toMenu();
        game.tap(240, 256);
        assertEquals("the menu's tap", 1, game.plays(TAP));
        SceneOptions options = (SceneOptions) game.scene();
        game.tapCenterOf(GameDriver.field(options, "mSprLayRect"));
        game.tapCenterOf(GameDriver.field(options, "mButSound"));
        // Key tones are still on, so the layout tap and the sound tap each add one: 1 + 2 = 3.
        assertEquals("the options' taps", 3, game.plays(TAP));
        game.tapCenterOf(GameDriver.field(options, "mButKeytones"));
        // This tap turns key tones off, so neither it nor any later tap adds to the count.
        game.tapCenterOf(GameDriver.field(options, "mSprLayRect"));
        game.back();
        // Plays a move in the new game, which would grab, drop and slide cards if sounds were on.
        game.moveAndSlideBack(game.play());
        assertEquals("no taps with key tones off", 3, game.plays(TAP));
        for (String sound : CARD_SOUNDS) {
            assertEquals("game sounds off: " + sound, 0, game.plays(sound));
        }

        game.back();
        game.tap(240, 256);
        options = (SceneOptions) game.scene();
        game.tapCenterOf(GameDriver.field(options, "mButSound"));
        // Game sounds come back on, but key tones are still off, so the count stays 3.
        assertEquals(3, game.plays(TAP));
        game.tapCenterOf(GameDriver.field(options, "mButKeytones"));
        // The tap that turns key tones on already plays, which gives 4.
        assertEquals("key tones back on", 4, game.plays(TAP));
        game.back();
        game.moveAndSlideBack(game.play());
        // One more tap on the way into the game brings the count to 5.
        assertEquals(5, game.plays(TAP));
        for (String sound : CARD_SOUNDS) {
            assertTrue("game sounds on: " + sound, game.plays(sound) > 0);
        }
    }
}
