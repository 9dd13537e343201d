package com.lantator.kaufiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Once the circle is empty, both sides play from their hands. */
@RunWith(RobolectricTestRunner.class)
public class HandPhaseTest {

    @Test
    public void handsArePlayedOntoTheCentre() {
        final GameDriver game = new GameDriver().toMenu();
        final SceneGamePlay scene = game.play();
        game.playOutCircle(scene);
        final ArrayList<Card> pot = GameDriver.field(scene, "potDeck");
        final ArrayList<TiledSprite> hand = GameDriver.field(scene, "humanDeckUI");
        final ArrayList<Card> ai = GameDriver.field(scene, "aiDeck");
        final Sprite centre = GameDriver.field(scene, "centerPoint");
        final TiledSprite faceUp = GameDriver.field(scene, "cardFaceUp");
        assertFalse("both hands hold cards", scene.isGameOver());

        // The player's card leaves no gap in the row, and pot cards join it at its end.
        final TiledSprite card = hand.get(hand.size() - 2);
        final int handSize = hand.size();
        final int potSize = pot.size();
        final boolean matches = !pot.isEmpty() && card.getCurrentTileIndex() / 13 == GameDriver.tile(pot.get(potSize - 1)) / 13;
        game.dragOnto(card, pot.isEmpty() ? centre : faceUp);
        assertFalse(hand.contains(card));
        assertEquals(matches ? handSize - 1 + potSize + 1 : handSize - 1, hand.size());
        assertEquals(matches ? 0 : potSize + 1, pot.size());
        for (int i = 0; i < hand.size(); i++) {
            assertEquals("card " + i + " of the row", i * 60f, hand.get(i).getX(), 0f);
        }

        // The AI answers from its hand: the level-0 pick, sliding in from above the screen.
        final int topSuit = matches ? -1 : card.getCurrentTileIndex() / 13;
        int expected = 0;
        while (topSuit >= 0 && expected < ai.size() && ai.get(expected).getCardClass() == topSuit) {
            expected++;
        }
        final Card aiCard = ai.get(expected < ai.size() ? expected : 0);
        final ArrayList<Card> aiBefore = new ArrayList<Card>(ai);
        final int aiSize = ai.size();
        final TiledSprite sliding = GameDriver.field(scene, "aiPlayerMoveFaceUp");
        final float startY = sliding.getY();
        game.pass(0.05);
        assertTrue(sliding.isVisible() && startY < 0 && sliding.getY() > startY);
        game.pass(0.75);
        assertFalse(sliding.isVisible());
        if (topSuit < 0) {
            // On an empty centre the AI plays a random card of its hand.
            assertEquals(aiSize - 1, ai.size());
            aiBefore.removeAll(ai);
            assertEquals(GameDriver.tile(aiBefore.get(0)), GameDriver.tile(pot.get(0)));
        } else if (aiCard.getCardClass() == topSuit) {
            assertTrue("the AI took the pot", pot.isEmpty() && ai.size() > aiSize);
        } else {
            assertEquals(aiSize - 1, ai.size());
            assertFalse(ai.contains(aiCard));
            assertEquals(GameDriver.tile(aiCard), GameDriver.tile(pot.get(pot.size() - 1)));
            assertEquals(GameDriver.tile(aiCard), faceUp.getCurrentTileIndex());
        }
        dragAlongTheRow(game, hand);

        // When the AI is left holding one card, "1 card left" shows and the knock plays. Its hand
        // is made two cards of a suit that the player's card can't match.
        TiledSprite shown = hand.get(0);
        for (TiledSprite other : hand) {
            shown = shown.getX() < 0 ? other : shown;
        }
        ai.clear();
        ai.add(card((shown.getCurrentTileIndex() / 13 + 1) % 4, 0));
        ai.add(card((shown.getCurrentTileIndex() / 13 + 1) % 4, 1));
        final int knocks = game.plays("audio/gamePlay/knock.ogg");
        game.dragOnto(shown, pot.isEmpty() ? centre : faceUp);
        game.pass(0.8);
        assertEquals(1, ai.size());
        assertTrue(((Sprite) GameDriver.field(scene, "cardLeft")).isVisible());
        assertEquals(knocks + 1, game.plays("audio/gamePlay/knock.ogg"));

        // The level-0 pick: the first card of another suit than the top of the pot, else the
        // first card; on an empty pot any card.
        pot.clear();
        pot.add(card(0, 5));
        ai.clear();
        ai.add(card(0, 1));
        ai.add(card(0, 2));
        ai.add(card(2, 3));
        ai.add(card(1, 4));
        assertEquals(2, GameDriver.call(scene, "generateAIpickCardIndex", 0));
        ai.subList(2, 4).clear();
        assertEquals(0, GameDriver.call(scene, "generateAIpickCardIndex", 0));
        pot.clear();
        for (int i = 0; i < 10; i++) {
            final int pick = (Integer) GameDriver.call(scene, "generateAIpickCardIndex", 0);
            assertTrue(pick == 0 || pick == 1);
        }
    }

    private static Card card(int suit, int rank) {
        final ResourceController resources = ResourceController.getInstance();
        return new Card(suit, rank, 0, 0, resources.mCardFaceDown, resources.vbom);
    }

    private static void dragAlongTheRow(GameDriver game, ArrayList<TiledSprite> hand) {
        // A drag along the row moves the whole row while it is wider than the screen.
        final TiledSprite second = hand.get(1);
        game.drag(second, 20, 750);
        final float shift = hand.get(0).getX();
        if (hand.size() * 60 > 480) {
            assertTrue("the row moved left", shift < 0);
        } else {
            assertEquals("a row narrower than the screen stays", 0f, shift, 0f);
        }
        for (int i = 0; i < hand.size(); i++) {
            assertEquals(shift + i * 60, hand.get(i).getX(), 0f);
            assertEquals(705f, hand.get(i).getY(), 0f);
        }
    }
}
