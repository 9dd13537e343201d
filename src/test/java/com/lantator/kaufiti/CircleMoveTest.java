/*
 * Plays one game through the circle phase with GameDriver and checks each player drop and each AI
 * answer against the pot rule. It reads the scene's private lists and sprites by reflection. Each
 * round is a player move followed by aiSlides. pick chooses the player's card so that both the
 * matching case and the non-matching case come up. aiSlides finds the AI's card as the one card
 * that left the circle. The loop ends once both cases have happened or the circle is down to two
 * cards, and the final assertion fails if the deal never offered both.
 */
package com.lantator.kaufiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Moves from the circle: the player's drops and the AI's slides, each side with the matching rule. */
@RunWith(RobolectricTestRunner.class)
public class CircleMoveTest {
    /**
     * These are read once at the start of the test; the helpers depend on them being the same
     * objects the scene keeps changing, so a copy is taken wherever a before-and-after comparison
     * is needed.
     */
    private GameDriver game;
    private SceneGamePlay scene;
    private ArrayList<Card> circle;
    private ArrayList<Card> pot;
    private ArrayList<TiledSprite> hand;
    private ArrayList<Card> ai;
    private Sprite centre;
    private TiledSprite faceUp;

    @Test
    public void playerAndAiMoveFromTheCircle() {
        game = new GameDriver().toMenu();
        scene = game.play();
        circle = GameDriver.field(scene, "deckCircle");
        pot = GameDriver.field(scene, "potDeck");
        hand = GameDriver.field(scene, "humanDeckUI");
        ai = GameDriver.field(scene, "aiDeck");
        centre = GameDriver.field(scene, "centerPoint");
        faceUp = GameDriver.field(scene, "cardFaceUp");

        // A card dropped anywhere else slides back to its slot.
        final Card stray = circle.get(circle.size() - 1);
        // The slot is computed before the drag, from the last card's entry in originalPositions
        // (indexed like the circle) and the layout in use, so the expected position cannot depend
        // on where the drag leaves the card.
        final float[] slot = (float[]) GameDriver.call(scene, "getOrigXY",
                ((ArrayList<Integer>) GameDriver.field(scene, "originalPositions")).get(circle.size() - 1),
                GameDriver.field(scene, "layoutDeckInUse"));
        // The drop point is meant to hit neither target, so the card must end at its slot with
        // zero tolerance and still be in the circle.
        game.drag(stray, 150, 480);
        assertEquals(slot[0], stray.getX(), 0f);
        assertEquals(slot[1], stray.getY(), 0f);
        assertTrue(circle.contains(stray));

        boolean tookPot = false;
        boolean wentOnPot = false;
        // Each round removes up to two circle cards, one by the player and one by the AI, and the
        // guard keeps a card for aiSlides to read with get(0).
        while (!(tookPot && wentOnPot) && circle.size() > 2) {
            if (pot.isEmpty()) {
                // The first card on the centre point becomes the face-up centre card.
                final Card card = circle.get(0);
                game.dragOnto(card, centre);
                assertFalse(circle.contains(card));
                assertSame(card, top());
                assertTrue(faceUp.isVisible() && !centre.isVisible());
                assertEquals(GameDriver.tile(card), faceUp.getCurrentTileIndex());
            } else {
                // Asks first for the case not yet seen: while no card has gone on the pot, a card
                // of another suit; after that, one of the top's suit. If none exists, the other
                // kind is taken. pick is deterministic, so calling it twice returns the same card.
                final Card card = pick(!wentOnPot) != null ? pick(!wentOnPot) : pick(wentOnPot);
                final int potSize = pot.size();
                final int handSize = hand.size();
                // Computed before the drag, because the drag empties or grows the pot.
                final boolean matches = card.getCardClass() == top().getCardClass();
                game.dragOnto(card, faceUp);
                assertFalse(circle.contains(card));
                if (matches) {
                    // Same suit: the pot and the card go face up into the hand row.
                    assertEquals(handSize + potSize + 1, hand.size());
                    assertTrue(pot.isEmpty() && centre.isVisible() && !faceUp.isVisible());
                    final TiledSprite last = hand.get(hand.size() - 1);
                    assertEquals(GameDriver.tile(card), last.getCurrentTileIndex());
                    assertEquals(705f, last.getY(), 0f);
                    assertSame(scene, last.getParent());
                    tookPot = true;
                } else {
                    assertEquals(potSize + 1, pot.size());
                    assertEquals(GameDriver.tile(card), GameDriver.tile(top()));
                    assertEquals(GameDriver.tile(card), faceUp.getCurrentTileIndex());
                    wentOnPot = true;
                }
            }
            // The AI answers after every player move, including the first drop onto the centre
            // point.
            aiSlides();
        }
        assertTrue("both of the player's cases came up", tookPot && wentOnPot);
    }

    /** A circle card of the top's suit (or of another suit), or null when none is left. */
    private Card pick(boolean otherSuit) {
        // Returns the first card in circle order whose differs-from-top flag equals otherSuit.
        // top() needs a non-empty pot, and the caller only calls pick in the branch where the pot
        // is not empty.
        for (Card card : circle) {
            if ((card.getCardClass() != top().getCardClass()) == otherSuit) {
                return card;
            }
        }
        return null;
    }

    /**
     * The AI slides a circle card to the centre; meanwhile no card moves. Same suit as the top of
     * the pot: the AI takes the pot; another suit: it goes on the pot.
     */
    private void aiSlides() {
        // Copies are needed because the scene changes these lists in place during the AI's move.
        final ArrayList<Card> before = new ArrayList<Card>(circle);
        final ArrayList<Card> potBefore = new ArrayList<Card>(pot);
        final int aiBefore = ai.size();
        // A short wait so the AI's slide has begun when the touches below arrive.
        game.pass(0.05);
        final Card other = circle.get(0);
        final float x = other.getX();
        game.touch(MotionEvent.ACTION_DOWN, x + 5, other.getY() + 5);
        game.touch(MotionEvent.ACTION_MOVE, 240, 365);
        assertEquals("no card moves while the AI's card slides", x, other.getX(), 0f);
        game.touch(MotionEvent.ACTION_UP, 240, 365);
        // Long enough for the slide to finish and the AI's card to be resolved.
        game.pass(0.7);

        // What remains are the cards that left the circle, and exactly one must have left.
        before.removeAll(circle);
        assertEquals(1, before.size());
        final Card played = before.get(0);
        assertFalse(played.isVisible());
        // The rule uses the pot's top from before the AI's move; an empty pot always takes the
        // else branch, ending with a pot of one card.
        if (!potBefore.isEmpty() && played.getCardClass() == potBefore.get(potBefore.size() - 1).getCardClass()) {
            assertEquals(aiBefore + potBefore.size() + 1, ai.size());
            assertTrue(pot.isEmpty() && centre.isVisible() && !faceUp.isVisible());
        } else {
            assertEquals(potBefore.size() + 1, pot.size());
            assertEquals(GameDriver.tile(played), GameDriver.tile(top()));
            assertEquals(GameDriver.tile(played), faceUp.getCurrentTileIndex());
            assertTrue(faceUp.isVisible());
        }
    }

    /**
     * Throws on an empty pot; it is only called once the pot holds a card.
     */
    private Card top() {
        return pot.get(pot.size() - 1);
    }
}
