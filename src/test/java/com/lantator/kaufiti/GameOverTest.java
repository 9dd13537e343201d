/*
 * Plays a whole game with GameDriver. playOutCircle empties the circle, and a pause and resume
 * writes the save file. The player then drops cards until isGameOver, after which the test checks
 * the outcome picture, the removed save file and the New game deal. Finally gameWrapUp is called
 * directly with hands set up by hand, so all three outcomes are covered whatever the played game
 * gave. outcome and button find scene children by comparing texture regions by identity.
 */
package com.lantator.kaufiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A game played to its end: the outcome overlay, then New game deals a circle to play again. */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
    private final ResourceController resources = ResourceController.getInstance();

    @Test
    public void finishedGameShowsOutcomeAndDealsAnew() {
        final GameDriver game = new GameDriver().toMenu();
        final SceneGamePlay scene = game.play();
        game.playOutCircle(scene);
        final ArrayList<Card> pot = GameDriver.field(scene, "potDeck");
        final ArrayList<TiledSprite> hand = GameDriver.field(scene, "humanDeckUI");
        final ArrayList<Card> ai = GameDriver.field(scene, "aiDeck");
        final ArrayList<Card> circle = GameDriver.field(scene, "deckCircle");
        final Sprite centre = GameDriver.field(scene, "centerPoint");
        final TiledSprite faceUp = GameDriver.field(scene, "cardFaceUp");
        // Pausing is what writes kaufitiSer.ser; the resume lets the game go on.
        game.controller.pause().resume();
        final File saved = new File(game.activity.getFilesDir(), "kaufitiSer.ser");
        assertTrue("onPause saved the game", saved.exists());

        // The player drops a card of another suit than the top whenever it has one.
        for (int moves = 0; !scene.isGameOver() && moves < 400; moves++) {
            TiledSprite card = null;
            for (TiledSprite other : hand) {
                // Only cards with an x from 0 to 420 are used, so the drag starts on a card that
                // is on screen while the row is scrolled.
                final boolean shown = other.getX() >= 0 && other.getX() <= 420;
                final boolean otherSuit = pot.isEmpty() || other.getCurrentTileIndex() / 13 != pot.get(pot.size() - 1).getCardClass();
                // The result is the last on-screen card of another suit. If there is none, it is
                // the first on-screen card, since card is only replaced when it is null or
                // otherSuit holds.
                if (shown && (card == null || otherSuit)) {
                    card = other;
                }
            }
            game.dragOnto(card, pot.isEmpty() ? centre : faceUp);
            game.pass(0.8);
        }
        assertTrue(scene.isGameOver());
        // The expected picture follows from which hands are empty: both empty is stale, only the
        // player's empty is a win, and otherwise a loss.
        assertSame(hand.isEmpty() && ai.isEmpty() ? resources.mGameOverStale
                : hand.isEmpty() ? resources.mGameOverWin : resources.mGameOverLost, outcome(scene));
        assertFalse("a finished game is not kept", saved.exists());

        // New game clears both hands and the pot and deals a circle that plays again.
        game.tapCenterOf(button(scene, resources.mGameONewGButReg));
        assertNull(outcome(scene));
        assertTrue(hand.isEmpty() && ai.isEmpty() && pot.isEmpty());
        // All 52 cards are back in the circle, none yet in a hand or the pot.
        assertEquals(52, circle.size());
        assertTrue(centre.isVisible() && !faceUp.isVisible());
        final Card first = circle.get(0);
        game.dragOnto(first, centre);
        assertSame(first, pot.get(0));
        assertTrue(faceUp.isVisible());
        game.pass(0.8);
        // One card was dropped by the player and one was slid by the AI during the 0.8 s.
        assertEquals(50, circle.size());

        // The three outcomes, by which hands are empty.
        hand.clear();
        // Both hands empty give the stale picture; each later case adds one card to one side only.
        ai.clear();
        GameDriver.call(scene, "gameWrapUp");
        assertSame("both empty", resources.mGameOverStale, outcome(scene));
        ai.add(first);
        GameDriver.call(scene, "gameWrapUp");
        assertSame("the player's hand empty", resources.mGameOverWin, outcome(scene));
        ai.clear();
        // Any sprite will do; it only makes the player's hand non-empty.
        hand.add(new TiledSprite(0, 0, resources.mCardFaceTiledRegion, resources.vbom));
        GameDriver.call(scene, "gameWrapUp");
        assertSame("the AI's hand empty", resources.mGameOverLost, outcome(scene));
    }

    /** The region of the outcome picture shown last, or null when none shows. */
    private ITextureRegion outcome(SceneGamePlay scene) {
        // Scans from the last child, so if several outcome sprites are children, the latest
        // attached one is returned.
        for (int i = scene.getChildCount() - 1; i >= 0; i--) {
            final Entity child = scene.getChildByIndex(i);
            if (child instanceof Sprite) {
                final ITextureRegion region = ((Sprite) child).getTextureRegion();
                if (region == resources.mGameOverStale || region == resources.mGameOverWin || region == resources.mGameOverLost) {
                    return region;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first child sprite whose region is the given one, and fails the test if none
     * matches.
     */
    private static Sprite button(SceneGamePlay scene, ITextureRegion region) {
        for (int i = 0; i < scene.getChildCount(); i++) {
            if (scene.getChildByIndex(i) instanceof Sprite && ((Sprite) scene.getChildByIndex(i)).getTextureRegion() == region) {
                return (Sprite) scene.getChildByIndex(i);
            }
        }
        throw new AssertionError("no such button");
    }
}
