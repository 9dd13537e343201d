/*
 * Plays a few moves in the diamond layout, presses back to save, and checks that the menu then
 * offers Resume. Resume must rebuild an equal game from the save file and delete that file. Games
 * are compared through snapshot, which turns the scene's private card lists into text lines. The
 * test then plays a matching card, saves again, and resumes in the rect layout to check which
 * slots are turned. Last, it truncates the file and checks that a broken save gives a fresh deal.
 */
package com.lantator.kaufiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Back saves a game in progress; Resume on the menu rebuilds it, in either layout. */
@RunWith(RobolectricTestRunner.class)
public class SaveResumeTest {

    @Test
    public void backSavesAndResumeRebuildsTheGame() throws Exception {
        // The layout is stored before the menu opens, so the first game is dealt in the diamond
        // layout ("3").
        layout("3");
        final GameDriver game = new GameDriver().toMenu();
        SceneGamePlay scene = game.play();
        // Moves until the pot holds cards and, where the cards allow, both hands do.
        for (int moves = 0; moves < 12 && (list(scene, "potDeck").isEmpty() || moves < 6); moves++) {
            final ArrayList<Card> pot = GameDriver.field(scene, "potDeck");
            Card card = (Card) list(scene, "deckCircle").get(0);
            for (Object other : list(scene, "deckCircle")) {
                // `a == b == c` is read as `(a == b) == c`. With the hand empty, the loop picks a
                // card that matches the pot's top, which takes the pot. Otherwise it picks one
                // that doesn't match, which grows the pot. The last such card wins; if none
                // qualifies, the first card stays.
                if (!pot.isEmpty() && ((Card) other).getCardClass() == pot.get(pot.size() - 1).getCardClass() == list(scene, "humanDeckUI").isEmpty()) {
                    card = (Card) other;
                }
            }
            // An empty pot has no face-up card, so the drop goes onto the centre point instead.
            game.dragOnto(card, GameDriver.field(scene, pot.isEmpty() ? "centerPoint" : "cardFaceUp"));
            // Lets the game run on between moves, so the next read of the lists sees the move
            // completed.
            game.pass(0.8);
        }
        final List<String> before = snapshot(scene);
        final File saved = new File(game.activity.getFilesDir(), "kaufitiSer.ser");

        game.back();
        assertTrue(saved.exists());
        assertEquals(SceneController.SceneType.SCENE_MENU, SceneController.getInstance().getCurrentSceneType());
        final Scene menu = game.scene().getChildScene();
        // The menu's child scene gains a fourth entry only while a save exists.
        assertEquals("Resume is offered", 4, menu.getChildCount());

        // Resume is expected at (240, 56) on the menu.
        game.tap(240, 56);
        final SceneGamePlay resumed = (SceneGamePlay) game.scene();
        // A new scene object, so the equal snapshot must come from the file, not from the old
        // scene.
        assertNotSame(scene, resumed);
        assertFalse("the file is deleted once read", saved.exists());
        assertEquals(before, snapshot(resumed));
        NewGameTest.assertSlotsAgreeWithGetOrigXY(resumed);
        final ArrayList<Card> pot = GameDriver.field(resumed, "potDeck");
        final TiledSprite faceUp = GameDriver.field(resumed, "cardFaceUp");
        assertTrue("the top of the pot face up", faceUp.isVisible()
                && faceUp.getCurrentTileIndex() == GameDriver.tile(pot.get(pot.size() - 1)));
        assertFalse("the centre point is covered", ((Sprite) GameDriver.field(resumed, "centerPoint")).isVisible());
        assertTrue("the player's prompt", ((Sprite) GameDriver.field(resumed, "spYourTurn")).isVisible());

        // The resumed game plays on with the matching rule: a card of the top's suit takes the pot.
        final ArrayList<TiledSprite> hand = GameDriver.field(resumed, "humanDeckUI");
        final int handSize = hand.size();
        final int potSize = pot.size();
        // Plays the first circle card that matches the pot's top. The hand then gains the whole
        // pot plus the played card: a hand of 2 and a pot of 3 become 6. If no card matches,
        // nothing is asserted.
        for (Object other : list(resumed, "deckCircle")) {
            if (((Card) other).getCardClass() == pot.get(pot.size() - 1).getCardClass()) {
                game.dragOnto((Card) other, faceUp);
                assertEquals(handSize + potSize + 1, hand.size());
                assertTrue(pot.isEmpty());
                break;
            }
        }
        game.pass(0.8);

        // Saved again and resumed in the Rect layout: the same slots, turned as Rect turns them.
        final List<String> cards = snapshot(resumed);
        game.back();
        // Stored while the menu is shown, so the resumed game must read the layout when it
        // rebuilds, not take the one saved with the game.
        layout("1");
        game.tap(240, 56);
        scene = (SceneGamePlay) game.scene();
        NewGameTest.assertSlotsAgreeWithGetOrigXY(scene);
        final ArrayList<Integer> slots = GameDriver.field(scene, "originalPositions");
        final ArrayList<Card> circle = GameDriver.field(scene, "deckCircle");
        for (int i = 0; i < circle.size(); i++) {
            // Rect turns slots 0 to 7 and 26 to 33 by 90 degrees and leaves every other slot at 0;
            // for example, slot 5 gives 90 and slot 20 gives 0.
            final boolean turned = slots.get(i) <= 7 || (slots.get(i) >= 26 && slots.get(i) <= 33);
            assertEquals(turned ? 90f : 0f, circle.get(i).getRotation(), 0f);
        }
        assertEquals(cards.subList(1, cards.size()), snapshot(scene).subList(1, cards.size()));

        // A save cut short can't be read: Resume deals a new game and drops the file.
        game.back();
        try (RandomAccessFile file = new RandomAccessFile(saved, "rw")) {
            // Halving the file leaves it unreadable, so the resume below must fall back to a new
            // deal.
            file.setLength(file.length() / 2);
        }
        game.tap(240, 56);
        // A full circle of 52 cards shows a fresh deal.
        assertEquals(52, list((SceneGamePlay) game.scene(), "deckCircle").size());
        assertFalse(saved.exists());
    }

    private static void layout(String value) {
        // commit writes at once, so the next scene to read the preferences sees the value.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("key_deck_layout", value).commit();
    }

    private static ArrayList<?> list(SceneGamePlay scene, String name) {
        return GameDriver.field(scene, name);
    }

    /** The circle (card, slot, place, turn), then the hand row, the AI's hand and the pot. */
    private static List<String> snapshot(SceneGamePlay scene) {
        final List<String> lines = new ArrayList<String>();
        final StringBuilder circle = new StringBuilder();
        final ArrayList<Integer> slots = GameDriver.field(scene, "originalPositions");
        for (int i = 0; i < list(scene, "deckCircle").size(); i++) {
            final Card card = (Card) list(scene, "deckCircle").get(i);
            circle.append(GameDriver.tile(card)).append('@').append(slots.get(i)).append(' ')
                    .append(card.getX()).append(',').append(card.getY()).append(' ').append(card.getRotation()).append(';');
        }
        lines.add(circle.toString());
        final StringBuilder hand = new StringBuilder();
        for (Object sprite : list(scene, "humanDeckUI")) {
            hand.append(((TiledSprite) sprite).getCurrentTileIndex()).append(' ').append(((TiledSprite) sprite).getX()).append(';');
        }
        lines.add(hand.toString());
        for (String name : new String[] { "aiDeck", "potDeck" }) {
            final StringBuilder cards = new StringBuilder();
            for (Object card : list(scene, name)) {
                cards.append(GameDriver.tile((Card) card)).append(';');
            }
            lines.add(cards.toString());
        }
        return lines;
    }
}
