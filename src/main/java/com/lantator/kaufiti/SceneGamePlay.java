/*
 * Runs one card game scene on AndEngine. Fifty-two face-down cards are laid out in a shape. The
 * human drags cards onto a centre pot, and each human drop is answered by aIuserMakeMove with an
 * animated computer move. A card of the same class as the pot's top card takes the whole pot into
 * that player's hand. Once the shape is empty, both sides play from their hands until one or both
 * run out, and gameWrapUp shows the result. deckCircle and originalPositions are parallel lists,
 * and every card is known by class*13 + id: its face tile, and the number written by saveGameState
 * and read back once by createScene.
 */
package com.lantator.kaufiti;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseExponentialOut;

public class SceneGamePlay extends BaseScene {

	/**
	 * Read once from preferences in createScene. It decides which lay_ method places a fresh deal
	 * and which slot formulas getOrigXY, setRotationByPos and returnToOriginalSlot use.
	 */
	private DeckCircleLayouts layoutDeckInUse;
	/**
	 * Read once per scene and checked by playSound, so a changed setting takes effect from the
	 * next createScene.
	 */
	private boolean gameSoundsOn;
	/**
	 * The face-down cards still in the shape. A card leaves it when either side plays it, and an
	 * empty list switches every touch handler into the hand phase.
	 */
	private ArrayList<Card> deckCircle;
	/**
	 * Parallel to deckCircle: entry i is the layout slot of deckCircle.get(i). Every removal from
	 * deckCircle first removes the entry at the same index, so both lists keep equal length and
	 * order.
	 */
	private ArrayList<Integer> originalPositions;
	/**
	 * Inset 20 px from the left, top and right edges. The layout formulas measure slots from its
	 * bounds.
	 */
	private Rectangle playRect;
	/**
	 * yPosCardHandUI is the top of the human's hand row, yCenterCoordDeckCircle the y of the pot's
	 * centre, and dimCardHypot the card diagonal used by lay_STAR.
	 */
	private float yCenterCoordDeckCircle, yPosCardHandUI, dimCardHeight,
			dimCardWidth, dimCardHypot;
	/**
	 * Passed to generateAIpickCardIndex; getGameLevel returns 0.
	 */
	private int gameLevel;
	/**
	 * Drop target while the pot is empty. showCenterPoint(false) parks it at (0, 0), which the
	 * drop handlers rule out with an x test.
	 */
	private Sprite centerPoint;
	/**
	 * Shows the pot's top card. hideCenterCardFaceUp parks it at (0, 0) for the same x test.
	 */
	private TiledSprite cardFaceUp;
	/**
	 * Cards played and not yet taken, newest last. Only the class of the last one decides whether
	 * a drop takes the pot.
	 */
	private ArrayList<Card> potDeck;
	/**
	 * The human hand as face tiles in left-to-right screen order. The drag and shift code spaces
	 * cards one card width apart by their index here.
	 */
	private ArrayList<TiledSprite> humanDeckUI;
	/**
	 * The computer's hand. Its cards are created face down and never attached, so only their class
	 * and id matter.
	 */
	private ArrayList<Card> aiDeck;
	/**
	 * True from the start to the end of a computer move animation. The human drag handlers ignore
	 * ACTION_MOVE while it is set.
	 */
	private boolean aiUsermakingMove;
	/**
	 * Shown by showOneCardLeftGfx when the computer holds one card, and hidden at the start of its
	 * next hand move.
	 */
	private Sprite cardLeft;
	/**
	 * Carries the computer's chosen hand card from above the screen to the pot. The same sprite is
	 * reused for every hand move.
	 */
	private TiledSprite aiPlayerMoveFaceUp;
	private Sprite spYourTurn;
	/**
	 * Created by lay_STAR and attached only for the STAR layout.
	 */
	private Line line1, line2, line3, line4, line5, line6, line7;

	/**
	 * Builds the scene in a fixed order. Preferences come first, because layoutDeckInUse must be
	 * known before the deal. The card size comes next, because every coordinate below derives from
	 * it. Then the sprites are made, then either a restored or a fresh deal, then everything is
	 * attached. AndEngine draws children in attach order, so the deck cards are drawn over the pot
	 * sprites and spYourTurn over the deck.
	 */
	@Override
	public void createScene() {
		setBackground(new Background(Color.CYAN));

		deckCircle = new ArrayList<Card>();
		originalPositions = new ArrayList<Integer>();
		potDeck = new ArrayList<Card>();
		humanDeckUI = new ArrayList<TiledSprite>();
		aiDeck = new ArrayList<Card>();
		aiUsermakingMove = false;

		gameSoundsOn = getGameSounds();
		layoutDeckInUse = getDeckLayoutInUse();
		gameLevel = getGameLevel();

		dimCardHeight = resourceController.mCardFaceDown.getHeight();
		dimCardWidth = resourceController.mCardFaceDown.getWidth();
		dimCardHypot = (float) Math.sqrt(dimCardHeight * dimCardHeight
				+ (dimCardWidth * dimCardWidth));

		// The hand row sits 15 px above the bottom edge. With a 480 px high camera and 90 px high
		// cards it starts at y = 375.
		yPosCardHandUI = camera.getHeight() - (dimCardHeight + 15);

		// The centre line of the pot. With the same numbers it is (480 - 90 + 10) / 2 = 200.
		yCenterCoordDeckCircle = (camera.getHeight() - dimCardHeight + 10f) / 2;

		// With those numbers the play area spans y 20 to 360, ending 15 px above the hand row.
		playRect = new Rectangle(20f, 20f, camera.getWidth() - 40f,
				camera.getHeight() - (dimCardHeight + 50f), vbom);
		playRect.setColor(Color.CYAN);

		float heiHandRec = ((2.0f) * (camera.getHeight() - (yPosCardHandUI + dimCardHeight)))
				/ 3.0f;
		Rectangle handUp = new Rectangle(0f, yPosCardHandUI - heiHandRec,
				camera.getWidth(), heiHandRec, vbom);
		Rectangle handDown = new Rectangle(0f, yPosCardHandUI + dimCardHeight,
				camera.getWidth(), camera.getHeight() - yPosCardHandUI, vbom);
		handUp.setColor(Color.BLACK);
		handDown.setColor(Color.BLACK);

		centerPoint = new Sprite(camera.getWidth() / 2f
				- resourceController.mCenterPointRegion.getWidth() / 2f,
				yCenterCoordDeckCircle
						- resourceController.mCenterPointRegion.getHeight() / 2f,
				resourceController.mCenterPointRegion, vbom);

		// Starts hidden; hideCenterCardFaceUp below also moves it to (0, 0), under the 50 px x
		// test of the drop handlers.
		cardFaceUp = new TiledSprite(0f, 0f,
				resourceController.mCardFaceTiledRegion, vbom);
		cardFaceUp.setVisible(false);

		hideCenterCardFaceUp();

		cardLeft = new Sprite(camera.getWidth() / 2f
				- resourceController.uneCardLeft.getWidth() / 2f, 40f,
				resourceController.uneCardLeft, vbom);
		cardLeft.setVisible(false);

		spYourTurn = new Sprite(camera.getWidth() / 2f
				- resourceController.mYourTurn.getWidth() / 2f,
				yPosCardHandUI - (dimCardHeight + dimCardWidth),
				resourceController.mYourTurn, vbom);
		spYourTurn.setVisible(false);

		aiPlayerMoveFaceUp = new TiledSprite(20f, 0f,
				resourceController.mCardFaceTiledRegion, vbom);
		aiPlayerMoveFaceUp.setVisible(false);

		// Parked centred, one card height plus 10 px above the top edge and so off screen. Each
		// hand move slides it from here.
		aiPlayerMoveFaceUp.setPosition(camera.getWidth() / 2f - dimCardWidth
				/ 2f, 0 - (dimCardHeight + 10f));

		attachChild(playRect);
		attachChild(centerPoint);
		attachChild(cardFaceUp);
		attachChild(cardLeft);

		// A saved game exists only while this file does. It is read once and deleted at once, so
		// the next scene deals fresh unless onBackKeyPressed saves again.
		String filePath = activity.getFilesDir().getAbsolutePath()
				+ "/kaufitiSer.ser";
		File dataFile = new File(filePath);

		if (dataFile.exists()) {
			initializeFromFile();

			String fileName = "kaufitiSer.ser";
			activity.deleteFile(fileName);
		} else {
			generateFullDeckCircle();
		}

		
		attachChild(aiPlayerMoveFaceUp);
		
		// Each card left in the shape, restored or fresh, is attached and made touchable. A
		// restored game whose shape is empty attaches none here.
		if (deckCircle.size() > 0) {
			for (int i = 0; i < deckCircle.size(); i++) {
				attachChild(deckCircle.get(i));
				registerTouchArea(deckCircle.get(i));
			}
		}
		
		attachChild(spYourTurn);

		if (layoutDeckInUse == DeckCircleLayouts.STAR) {
			attachChild(line1);
			attachChild(line2);
			attachChild(line3);
			attachChild(line4);
			attachChild(line5);
			attachChild(line6);
			attachChild(line7);
		}

		// Keeps a drag bound to the touch area that got ACTION_DOWN, so MOVE and UP reach the card
		// even when the finger outruns it.
		setTouchAreaBindingOnActionDownEnabled(true);

		// Only a full fresh deal starts with a random first mover. saveGameState writes only when
		// fewer than 52 cards remain, and initializeFromFile ends by giving the human the turn.
		if (deckCircle.size() == 52) {

			startGame();
		}
	}

	/**
	 * Flips a coin for the first mover. On 0 the computer's animated move starts and spYourTurn is
	 * shown at once, not when the animation ends. On 1 the human simply starts.
	 */
	private void startGame() {
		Random rand = new Random();
		int starterIndex = rand.nextInt(2);
		if (starterIndex == 0) {
			aIuserMakeMove();
			alertHumanTurn();
		} else {
			alertHumanTurn();
		}
	}

	private void alertHumanTurn() {
		spYourTurn.setVisible(true);
	}

	/**
	 * The "key_sounds" preference is stored as a string. Only a value that parses to 1, the
	 * default, turns sounds on, and a non-numeric value makes parseInt throw
	 * NumberFormatException.
	 */
	private boolean getGameSounds() {
		 String soundSET = PreferenceManager.getDefaultSharedPreferences(activity).getString
		 		("key_sounds","1");
		 

		return Integer.parseInt(soundSET) == 1;
	}

	/**
	 * Maps the "key_deck_layout" string 1 to 6 onto RECT, CIRCLE, DIAMOND, HEART, CLUB and STAR.
	 * Any other number keeps RECT.
	 */
	private DeckCircleLayouts getDeckLayoutInUse() {

		DeckCircleLayouts returningVal = DeckCircleLayouts.RECT;

		 String deckCircleLayoutNum = PreferenceManager.getDefaultSharedPreferences
		 		(activity).getString("key_deck_layout","1");
		 

		int value = Integer.parseInt(deckCircleLayoutNum);

		switch (value) {
		case 1:
			returningVal = DeckCircleLayouts.RECT;
			break;
		case 2:
			returningVal = DeckCircleLayouts.CIRCLE;
			break;
		case 3:
			returningVal = DeckCircleLayouts.DIAMOND;
			break;
		case 4:
			returningVal = DeckCircleLayouts.HEART;
			break;
		case 5:
			returningVal = DeckCircleLayouts.CLUB;
			break;
		case 6:
			returningVal = DeckCircleLayouts.STAR;
			break;
		default:
			break;
		}

		return returningVal;

	}

	/**
	 * Rebuilds the five piles from the map written by saveGameState, whose lists hold cards as
	 * class*13 + id. A read failure falls back to a fresh deal and returns before any pile is
	 * touched. Each circle card is placed and turned at its saved slot, so the shape keeps its
	 * gaps where cards were already played.
	 */
	private void initializeFromFile() {

		Map<String, ArrayList> gameMapDeSerial = new HashMap<String, ArrayList>();

		String fileName = "kaufitiSer.ser";
		// try-with-resources closes both streams on every path, including the catch.
		try (FileInputStream fi = activity.openFileInput(fileName);
				ObjectInputStream oi = new ObjectInputStream(fi)) {

			// Read objects

			gameMapDeSerial = (HashMap) oi.readObject();

		} catch (IOException | ClassNotFoundException e) {
			// A save file that can't be read, such as one cut short, gives a new deal instead.
			generateFullDeckCircle();
			return;
		}
		// pull from gameMapDeSerial & initialize data

		if (gameMapDeSerial.get("original").size() > 0) {
			for (int i = 0; i < gameMapDeSerial.get("original").size(); i++) {
				originalPositions.add((Integer) gameMapDeSerial.get("original")
						.get(i));
			}
		}

		// "circle" and "original" are read index for index. Card i goes to slot original[i],
		// matching the order saveGameState wrote them in, and originalPositions was filled first
		// so it lines up with deckCircle.
		if (gameMapDeSerial.get("circle").size() > 0) {
			for (int i = 0; i < gameMapDeSerial.get("circle").size(); i++) {
				// For example, a saved 30 gives class 2, id 4 through getClassIDfromInteger.
				deckCircle.add(generateTouchCard(
						getClassIDfromInteger((Integer) gameMapDeSerial.get(
								"circle").get(i))[0],
						getClassIDfromInteger((Integer) gameMapDeSerial.get(
								"circle").get(i))[1]));

				if (gameMapDeSerial.get("original").size() > 0) {
					float[] position = getOrigXY(
							(Integer) gameMapDeSerial.get("original").get(i),
							layoutDeckInUse);
					deckCircle.get(i).setPosition(position[0], position[1]);
					setRotationByPos(deckCircle.get(i), (Integer) gameMapDeSerial.get("original").get(i), layoutDeckInUse);
				}
			}

		}

		if (gameMapDeSerial.get("aiHand").size() > 0) {
			for (int i = 0; i < gameMapDeSerial.get("aiHand").size(); i++) {

				int classAndId[] = getClassIDfromInteger((Integer) gameMapDeSerial
						.get("aiHand").get(i));

				aiDeck.add(new Card(classAndId[0], classAndId[1], 0f, 0f,
						resourceController.mCardFaceDown, vbom));
			}
			// Shows the one-card warning again, but only in the hand phase when the computer holds
			// a single card.
			if (deckCircle.size() == 0 && aiDeck.size() == 1) {
				showOneCardLeftGfx();
			}
		}

		// Pot cards are not drawn. Only the last one is shown face up, and the centre point is
		// hidden as with any non-empty pot.
		if (gameMapDeSerial.get("pot").size() > 0) {
			for (int i = 0; i < gameMapDeSerial.get("pot").size(); i++) {

				int classAndId[] = getClassIDfromInteger((Integer) gameMapDeSerial
						.get("pot").get(i));

				potDeck.add(new Card(classAndId[0], classAndId[1], 0f, 0f,
						resourceController.mCardFaceDown, vbom));
			}
			showCenterPoint(false);
			showCenterCardFaceUp(potDeck.get(potDeck.size() - 1));
		}

		// Human cards come back as draggable face tiles built from their saved tile index.
		// updateHumanDeckUI then lays them out and attaches them from index 0.
		if (gameMapDeSerial.get("human").size() > 0) {
			for (int i = 0; i < gameMapDeSerial.get("human").size(); i++) {
				humanDeckUI.add(generateTouchableTiledSprite((Integer) gameMapDeSerial
						.get("human").get(i)));
			}

			updateHumanDeckUI(0);
		}

		// A restored game always continues with the human to move.
		alertHumanTurn();

	}

	/**
	 * Turns a restored card the way the fresh-deal layout turns the card in that slot. For RECT,
	 * the top edge slots 0 to 7 and the bottom edge slots 26 to 33 are turned 90°, as lay_RECT
	 * does.
	 */
	private void setRotationByPos(Card card, Integer integer, DeckCircleLayouts layout) {
		
		switch(layout){
		case RECT:
			if((integer >= 0 && integer <= 7) || (integer >= 26 && integer <= 33) )
				card.setRotation(90f);
			break;
		case CIRCLE:
			break;
		case CLUB:
			break;
		case DIAMOND:
			// Built from fixed coordinates instead of placed cards, but the half-card terms
			// cancel. So oppSide = x(slot 0) - x(slot 12) and adjSide = y(slot 12) - y(slot 0),
			// the same spans lay_DIAMOND measures.
			float oppSide = camera.getWidth() / 2f - ((2.0f) * (dimCardWidth / 3f))
					+ (dimCardWidth / 2f)
					-  (playRect.getX() + (dimCardWidth / 2f) + (dimCardWidth / 2f));
			
			float adjSide = yCenterCoordDeckCircle
					- ((3.0f) * (dimCardHeight / 4f))
					+ (dimCardHeight / 2f)
					- (playRect.getY() + (dimCardWidth / 2f) + (dimCardHeight / 2f));
			
			double oppAdj    = (double) oppSide / (double) adjSide;
			
			// Tilt of the upper edges: atan of horizontal over vertical span, so a flatter edge
			// gives a larger angle.
			float angleDeg = (float) Math.toDegrees(Math.atan(oppAdj));
			
			// The same measure for the lower edges, between slot 39 and slot 51.
			float oppSide2 = playRect.getX() + playRect.getWidth() - (dimCardWidth + (dimCardWidth/2.0f)) + (dimCardWidth / 2f)
					-  (camera.getWidth() / 2f - (dimCardWidth/ 3f) + (dimCardWidth / 2f));
			
			float adjSide2 = playRect.getY() + playRect.getHeight() - (dimCardHeight + (dimCardWidth / 2f)) + (dimCardHeight / 2f)
					- (yCenterCoordDeckCircle
							- (dimCardHeight / 4f)
							+ (dimCardHeight / 2f));
			
			double oppAdj2    = (double) oppSide2 / (double) adjSide2;
			
			float angleDeg2 = (float) Math.toDegrees(Math.atan(oppAdj2));
			
			// Upper-left slots 0 to 12 take +angle and upper-right 13 to 25 take -angle.
			// Lower-left 26 to 38 take -angle2 and lower-right 39 to 51 take +angle2, the same
			// signs lay_DIAMOND uses.
			if(integer >= 0 && integer <= 12){
				card.setRotation(angleDeg);
			} else if(integer >= 13 && integer <= 25){
				card.setRotation(-angleDeg);
			} else if(integer >= 26 && integer <= 38){
				card.setRotation(-angleDeg2);
			} else if(integer >= 39 && integer <= 51){
				card.setRotation(angleDeg2);
			}
			
			break;
		case HEART:
			break;
		case STAR:
			back();
			break;
		default:
			break;
		
		}
		
	}

	/**
	 * Builds a face tile for the human hand whose touch handler plays it. The tile index, class*13
	 * + id, is the only record of which card it is. convertToTileSprite carries the same handler
	 * code, so a change to one belongs in the other.
	 */
	private TiledSprite generateTouchableTiledSprite(Integer integer) {
		TiledSprite touchSprite = new TiledSprite(0f, 0f,
				resourceController.mCardFaceTiledRegion, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Drops act only once deckCircle is empty. While the shape still has cards, a hand
				// card can only slide the whole row sideways.
				int eventAction = pSceneTouchEvent.getAction();
				switch (eventAction) {
				case TouchEvent.ACTION_DOWN: {
					// After game over a hand card gives no sound and no response.
					if (!SceneGamePlay.this.isGameOver()) {
						playSound(resourceController.cardGrabbing);
					}

					break;
				}
				case TouchEvent.ACTION_UP: {
					if (!SceneGamePlay.this.isGameOver()) {
						// A drop on the visible centre point starts a new pot. A drop on the
						// face-up card either takes the pot on a class match or adds to it. A drop
						// anywhere else puts the card back in its place in the row.
						if (deckCircle.size() == 0) {

							// The x test excludes the hidden centre point, which
							// showCenterPoint(false) parks at (0, 0).
							if (collidesWith(centerPoint)
									&& centerPoint.getX() > 0f) {
								playSound(resourceController.cardDropping);
								potDeck.add(new Card(getTiledSpriteClassAndID(this)[0],
										getTiledSpriteClassAndID(this)[1], 0f,
										0f, resourceController.mCardFaceDown, vbom));

								// Read before removal: this is where the gap opens for
								// shiftCardsIntoEmptySlot to close. When the card was last in the
								// row, the index equals the new size and no shift is needed.
								int shiftStartIndex = humanDeckUI.indexOf(this);

								showCenterPoint(false);
								detachFromSceneHandRect(this);
								showCenterCardFaceUp(this);
								removeFromHumanHandUIArrayList(this);
								if(shiftStartIndex != humanDeckUI.size())
									shiftCardsIntoEmptySlot(shiftStartIndex);

								// The computer answers only while the game goes on, so the human's
								// last card ends the game here.
								if (!isGameOver()) {
									aIuserMakeMove();
								} else
									gameWrapUp();

								showYourTurnGraphic(false);
							} else if (collidesWith(cardFaceUp)
									&& cardFaceUp.getX() > 50f) {
								playSound(resourceController.cardDropping);

								// The match is judged from the two tile indexes, so the shown top
								// card decides. On a match the played card joins the pot, and the
								// whole pot, played card included, comes back as new hand sprites.
								if (getTiledSpriteClassAndID(this)[0] == getTiledSpriteClassAndID(cardFaceUp)[0]) {

									potDeck.add(new Card(
											getTiledSpriteClassAndID(this)[0],
											getTiledSpriteClassAndID(this)[1],
											0f, 0f,
											resourceController.mCardFaceDown,
											vbom));

									int shiftStartIndex = humanDeckUI
											.indexOf(this);
									// Taken before the played card is removed, so it equals the
									// index of the first pot card once addPotToUIhand appends.
									// With 5 cards in hand it is 4; the row drops to 4 cards and
									// the pot cards land at index 4 onward.
									int uIupdateIndexStart_ = humanDeckUI
											.size() - 1;
									
									hideCenterCardFaceUp();
									detachFromSceneHandRect(this);
									showCenterPoint(true);
									removeFromHumanHandUIArrayList(this);
									
									if(shiftStartIndex != humanDeckUI.size())
										shiftCardsIntoEmptySlot(shiftStartIndex);
									
									addPotToUIhand(potDeck);
									updateHumanDeckUI(uIupdateIndexStart_);
									// Cleared only after addPotToUIhand has copied every pot card
									// into a new sprite.
									potDeck.clear();

								} else {

									// No match: the card goes on the pot and its face tile
									// replaces the shown top card.
									potDeck.add(new Card(
											getTiledSpriteClassAndID(this)[0],
											getTiledSpriteClassAndID(this)[1],
											0f, 0f,
											resourceController.mCardFaceDown,
											vbom));

									int shiftStartIndex = humanDeckUI
											.indexOf(this);
									detachFromSceneHandRect(this);
									cardFaceUp
											.setCurrentTileIndex(getCurrentTileIndex());
									removeFromHumanHandUIArrayList(this);
									if(shiftStartIndex != humanDeckUI.size())
										shiftCardsIntoEmptySlot(shiftStartIndex);
									

								}

								if (!isGameOver())
									aIuserMakeMove();
								else
									gameWrapUp();

								showYourTurnGraphic(false);
							} else {
								// original position
								returnToOriginalSlot(this);
							}
						}
					}

					break;
				}
				case TouchEvent.ACTION_MOVE: {
					if (!SceneGamePlay.this.isGameOver()) {
						if (deckCircle.size() == 0) {

							// Drags are frozen while the computer's animation runs.
							if (!aiUsermakingMove) {
								// not allowing player to take a card up to the
								// top of screen play field area unless the
								// card is moved more towards the ai area to do so. Extra dimCardHeight buffer added.
								if (pSceneTouchEvent.getY()
										- (getHeight() / 2f) >= (yPosCardHandUI - dimCardHeight)) {

									// find out position of card
									// & game state to limit editing of hand UI
									// layout
									int indexOfTHIStS = humanDeckUI
											.indexOf(this);
									float newXVal = pSceneTouchEvent.getX()
											- (getWidth() / 2f);

									// The row may only slide while it still reaches both screen
									// edges: the first card must stay at x <= 0 and the last at x
									// >= screen width - card width. With 3 cards 100 px wide on an
									// 800 px screen the row is 300 px wide and both cannot hold,
									// so every slide is ignored. Only a row wider than the screen
									// scrolls.
									if (newXVal - (indexOfTHIStS * dimCardWidth) > 0
											|| ((humanDeckUI.size() - 1) - indexOfTHIStS)
													* dimCardWidth + newXVal < camera
													.getWidth() - dimCardWidth)
										return true;

									// Inside the hand band the dragged card follows the finger on
									// both axes. The rest of the row is respaced around it, one
									// card width per index step, on the hand row's y.
									setPosition(pSceneTouchEvent.getX()
											- (getWidth() / 2f),
											pSceneTouchEvent.getY()
													- (getHeight() / 2f));

									for (TiledSprite cardInHand : humanDeckUI) {
										int indexOfCardInHand = humanDeckUI
												.indexOf(cardInHand);

										if (indexOfCardInHand != indexOfTHIStS)
											if (indexOfCardInHand < indexOfTHIStS) {
												cardInHand
														.setPosition(
																this.getX()
																		- (indexOfTHIStS - indexOfCardInHand)
																		* dimCardWidth,
																yPosCardHandUI);
											} else
												cardInHand.setPosition(
														this.getX()
																+ (indexOfCardInHand - indexOfTHIStS)
																* dimCardWidth,
														yPosCardHandUI);
									}
								} else {
									// Above the band the card moves freely toward the pot and the
									// rest of the row stays where it is.
									setPosition(pSceneTouchEvent.getX()
											- (getWidth() / 2f),
											pSceneTouchEvent.getY()
													- (getHeight() / 2f));
								}
							}
						} else {

							// find out position of card
							// & game state to limit editing of hand UI layout
							int indexOfTHIStS = humanDeckUI.indexOf(this);
							float newXVal = pSceneTouchEvent.getX()
									- (getWidth() / 2f);

							// The same edge rule as above applies. In the shape phase the card is
							// pinned to the hand row's y, so the drag is a pure sideways scroll.
							if (newXVal - (indexOfTHIStS * dimCardWidth) > 0
									|| ((humanDeckUI.size() - 1) - indexOfTHIStS)
											* dimCardWidth + newXVal < camera
											.getWidth() - dimCardWidth)
								return true;

							setPosition(pSceneTouchEvent.getX()
									- (getWidth() / 2f), yPosCardHandUI);

							for (TiledSprite cardInHand : humanDeckUI) {
								int indexOfCardInHand = humanDeckUI
										.indexOf(cardInHand);

								if (indexOfCardInHand != indexOfTHIStS)
									if (indexOfCardInHand < indexOfTHIStS) {
										cardInHand.setPosition(this.getX()
												- (indexOfTHIStS - indexOfCardInHand)
												* dimCardWidth, yPosCardHandUI);
									} else
										cardInHand.setPosition(this.getX()
												+ (indexOfCardInHand - indexOfTHIStS)
												* dimCardWidth, yPosCardHandUI);
							}

						}
					}
					break;
				}
				}

				return true;
			}
		};

		// tag it with correct currentTileIndex
		touchSprite.setCurrentTileIndex(integer);

		return touchSprite;
	}

	/**
	 * Hiding changes visibility only when the sprite is shown.
	 */
	private void showYourTurnGraphic(boolean b) {
		if (b)
			spYourTurn.setVisible(true);
		else if (spYourTurn.isVisible())
			spYourTurn.setVisible(false);
	}

	/**
	 * Deals 52 cards: loop index w gives class w / 13 and id w % 13, so w = 30 is class 2, id 4.
	 * After the shuffle, slot i belongs to whatever card sits at index i, so originalPositions is
	 * simply 0 to 51. Both lists are appended to, so they must be empty on entry, as they are at
	 * scene start and after a finished game.
	 */
	private void generateFullDeckCircle() {

		// -----------------------------------------
		//
		// generate deckCircle
		//
		// -----------------------------------------
		int cardId = 0;
		int cardClass = 0;
		for (int w = 0; w < 52; w++) {
			// 13 cards per class, ids counting 0 - 12
			if (w >= 0 && w < 13) {
				cardClass = 0;
				cardId = w;
			} else if (w > 12 && w < 26) {
				cardClass = 1;
				cardId = w - 13;
			} else if (w > 25 && w < 39) {
				cardClass = 2;
				cardId = w - 26;
			} else if (w > 38 && w < 52) {
				cardClass = 3;
				cardId = w - 39;
			}
			// creating card for deckCircle - with touchlistener
			deckCircle.add(generateTouchCard(cardClass, cardId));
		}

		Collections.shuffle(deckCircle);

		// original positions after shuffling
		for (int i = 0; i < 52; i++) {
			originalPositions.add(i);
		}

		// Places and turns cards by fixed index, so it must run after the shuffle and with all 52
		// cards present.
		layoutDeckCircle(layoutDeckInUse);
	}

	/**
	 * Plays one computer move, animated for 0.7 s with an exponential ease-out. Pile changes
	 * happen in onModifierFinished, after the slide. While the shape has cards it takes one at
	 * random; afterwards it plays from aiDeck through generateAIpickCardIndex. With the shape and
	 * aiDeck both empty it does nothing.
	 */
	private void aIuserMakeMove() {

		if (deckCircle.size() > 0) {

			Random randGen = new Random();
			final int randomIndex = randGen.nextInt(deckCircle.size());

			float fromX = deckCircle.get(randomIndex).getX();
			float fromY = deckCircle.get(randomIndex).getY();
			float toX = camera.getWidth() / 2f - (dimCardWidth / 2f);
			// Both branches below come to yCenterCoordDeckCircle - dimCardHeight / 2, since w/2 +
			// (h/2 - w/2) = h/2. That is the y where showCenterCardFaceUp puts the face-up card.
			float toY;

			// offset the position for movemod to place cardFaceUp exactly
			// where it
			// will wind up on the ui center line

			if ((randomIndex >= 8 && randomIndex <= 25)
					|| randomIndex >= 34 && randomIndex <= 51)
				toY = yCenterCoordDeckCircle - (dimCardHeight / 2f);
			else
				toY = yCenterCoordDeckCircle
						- ((dimCardWidth / 2f) + (dimCardHeight / 2f - dimCardWidth / 2f));

			MoveModifier movemodForAI = new MoveModifier(0.7f, fromX, toX,
					fromY, toY, EaseExponentialOut.getInstance());

			movemodForAI.isAutoUnregisterWhenFinished();

			movemodForAI
					.addModifierListener(new IModifier.IModifierListener<IEntity>() {

						// The card's touch area is dropped first so the human cannot grab it
						// mid-flight. The flag freezes human drags until the move finishes.
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
							
							unregisterTouchArea((Card) pItem);
							aiUsermakingMove = true;
							playSound(resourceController.cardSliding);
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {

							// Matching the pot's top class takes the pot: a copy of the card joins
							// the pot, the whole pot moves into aiDeck, and the centre point
							// returns.
							if (potDeck.size() > 0) {
								// same class as the center card - ai takes the pot
								if (((Card) pItem).getCardClass() == potDeck
										.get(potDeck.size() - 1).getCardClass()) {
									potDeck.add(new Card(((Card) pItem)
											.getCardClass(), ((Card) pItem)
											.getCardId(), 0f, 0f,
											resourceController.mCardFaceDown,
											vbom));
									
									addPotDeckCardsToDeck(aiDeck, potDeck);
									
									potDeck.clear();
									showCenterPoint(true);
									hideCenterCardFaceUp();
								} else { // not a match - place faceup on center
											// pile
									cardFaceUp
											.setCurrentTileIndex(((Card) pItem)
													.getCardClass()
													* 13
													+ ((Card) pItem)
															.getCardId());
									potDeck.add(new Card(((Card) pItem)
											.getCardClass(), ((Card) pItem)
											.getCardId(), 0f, 0f,
											resourceController.mCardFaceDown,
											vbom));
									
								}
								

							} else {
								// An empty pot: the card opens a new pot and is shown face up in
								// the centre.
								showCenterPoint(false);
								showCenterCardFaceUp(deckCircle.get(randomIndex));
								potDeck.add(new Card(((Card) pItem)
										.getCardClass(), ((Card) pItem)
										.getCardId(), 0f, 0f,
										resourceController.mCardFaceDown,
										vbom));
								
							}
							

							// hide the card and remove it from deckCircle
							pItem.setVisible(false);
							// indexOf returns an int, so this calls List.remove(int index) on the
							// slot list. It must run before deckCircle.remove, while the card's
							// index can still be found.
							originalPositions.remove(deckCircle.indexOf(pItem));
							deckCircle.remove(pItem);
							
							// One card left triggers the warning; a finished game goes to
							// gameWrapUp instead.
							if (!isGameOver()) {
								if (getAIDeckSize() == 1)
									showOneCardLeftGfx();
							}
							else
								gameWrapUp();
							
							// Cleared last, after the piles are consistent, so human drags resume
							// only then.
							aiUsermakingMove = false;
						}
					});

			// Registering the modifier on the chosen card starts its slide from its slot to the
			// pot.
			deckCircle.get(randomIndex).registerEntityModifier(movemodForAI);
		} else { // if deck size == 0

			// The warning goes away as the computer plays; showOneCardLeftGfx can bring it back at
			// the end of this move.
			if (cardLeft.isVisible()) {
				cardLeft.setVisible(false);
			}

			if (aiDeck.size() > 0) {

				// final so both listener methods can use it. The index stays valid through the
				// move because the pot is appended at the end of aiDeck.
				final int pickedCardIndex___ = generateAIpickCardIndex(gameLevel);

				// Tile index of the picked card: class 1, id 7 gives 20.
				final int currTileIndex = aiDeck.get(pickedCardIndex___)
						.getCardClass() * 13
						+ aiDeck.get(pickedCardIndex___).getCardId();

				// The slide starts where aiPlayerMoveFaceUp is parked. Each finish below puts it
				// back above the screen and hides it.
				float fromX = aiPlayerMoveFaceUp.getX();
				float fromY = aiPlayerMoveFaceUp.getY();
				float toX = camera.getWidth() / 2f - (dimCardWidth / 2f);

				// offset the position for movemod to place cardFaceUp exactly
				// where it will wind up on the ui center line
				float toY = yCenterCoordDeckCircle - (dimCardHeight / 2f);

				MoveModifier movemodForAI__ = new MoveModifier(0.7f, fromX,
						toX, fromY, toY, EaseExponentialOut.getInstance());

				movemodForAI__.isAutoUnregisterWhenFinished();

				movemodForAI__
						.addModifierListener(new IModifier.IModifierListener<IEntity>() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {
								aiUsermakingMove = true;
								playSound(resourceController.cardSliding);
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {

								// With a pot, a card of a different class goes on top and its face
								// becomes the shown card. The same class takes the pot.
								if (potDeck.size() > 0) {
									// card gfx - played card vs current card
									if ((aiDeck.get(pickedCardIndex___))
											.getCardClass() != potDeck.get(
											potDeck.size() - 1).getCardClass()) {
										// differing class card played
										potDeck.add(new Card((aiDeck
												.get(pickedCardIndex___))
												.getCardClass(), (aiDeck
												.get(pickedCardIndex___))
												.getCardId(), 0f, 0f,
												resourceController.mCardFaceDown,
												vbom));

										pItem.setVisible(false);
										pItem.setPosition(camera.getWidth() / 2f - (dimCardWidth / 2f),
												0 - (dimCardHeight + 10f));
										cardFaceUp.setCurrentTileIndex(currTileIndex);
										aiDeck.remove(pickedCardIndex___);
									} else {
										// Same class: a copy joins the pot, the pot is appended to
										// aiDeck, then the original card is removed. It was
										// fetched by an index that the append at the end does not
										// shift. The computer keeps the copy along with the rest
										// of the pot.
										potDeck.add(new Card((aiDeck
												.get(pickedCardIndex___))
												.getCardClass(), (aiDeck
												.get(pickedCardIndex___))
												.getCardId(), 0f, 0f,
												resourceController.mCardFaceDown,
												vbom));
										addPotDeckCardsToDeck(aiDeck, potDeck);
										aiDeck.remove(aiDeck.get(pickedCardIndex___));
										potDeck.clear();
										showCenterPoint(true);
										hideCenterCardFaceUp();
										
										pItem.setVisible(false);
										pItem.setPosition(camera.getWidth() / 2f - (dimCardWidth / 2f),
												0 - (dimCardHeight + 10f));
									}
								} else {
									// An empty pot: the card starts a new one and is shown face
									// up.
									potDeck.add(new Card((aiDeck
											.get(pickedCardIndex___))
											.getCardClass(), (aiDeck
											.get(pickedCardIndex___))
											.getCardId(), 0f, 0f,
											resourceController.mCardFaceDown,
											vbom));
									
									showCenterPoint(false);
									pItem.setVisible(false);
									pItem.setPosition(camera.getWidth() / 2f - (dimCardWidth / 2f),
											0 - (dimCardHeight + 10f));
									showCenterCardFaceUp(aiDeck
											.get(pickedCardIndex___));

									aiDeck.remove(aiDeck.get(pickedCardIndex___));
								}
								
								
								if (!isGameOver()) {
									if (getAIDeckSize() == 1)
										showOneCardLeftGfx();
								}
								else			
									gameWrapUp();
								
								
								
								aiUsermakingMove = false;

								

							}

						});

				// The tile is set before the slide so the moving sprite already shows the picked
				// card.
				aiPlayerMoveFaceUp.setCurrentTileIndex(currTileIndex);
				aiPlayerMoveFaceUp.setVisible(true);
				aiPlayerMoveFaceUp.registerEntityModifier(movemodForAI__);
			}
		}

	}

	/**
	 * The knock sound plays only while the game continues; the sprite is shown either way.
	 */
	private void showOneCardLeftGfx() {
		if (!isGameOver()) {
			playSound(resourceController.knock);
			
		}
		cardLeft.setVisible(true);
	}

	private int getAIDeckSize() {
		return aiDeck.size();

	}

	/**
	 * Every sound in this scene goes through here, so gameSoundsOn mutes all of them.
	 */
	private void playSound(Sound sound) {
		if (gameSoundsOn)
			sound.play();

	}

	@Override
	public SceneController.SceneType getSceneType() {
		return SceneController.SceneType.SCENE_GAME;
	}

	@Override
	public void disposeScene() {

	}

	/**
	 * Only a game in progress is saved. gameWrapUp deletes the file, so a finished game leaves
	 * none.
	 */
	@Override
	public void onBackKeyPressed() {
		if (!isGameOver())
			saveGameState();
		SceneController.getInstance().loadMenuScene(engine);
	}

	/**
	 * Always 0, the level generateAIpickCardIndex has its own branch for.
	 */
	private int getGameLevel() {
		return 0;
	}

	/**
	 * Level 0 takes the first card whose class differs from the pot's top, so a card that takes
	 * the pot is played only when every card matches. With top class 2 and hand classes 2, 2, 1 it
	 * returns 2; with classes 2, 2 it returns 0. With an empty pot it picks at random, and nextInt
	 * needs a non-empty aiDeck, which the caller checks. Any other level returns 0.
	 */
	private int generateAIpickCardIndex(int gameLevel) {

		int pickedCardIndex___ = 0;

		switch (gameLevel) {
		case 0: { // based on very weak AI algorithm

			if (potDeck.size() > 0) {
				// current card in center pot
				int centerCardClass = potDeck.get(potDeck.size() - 1)
						.getCardClass();
				int h = 0;
				// first card that does not match the class of current card
				while (h < aiDeck.size()
						&& aiDeck.get(h).getCardClass() == centerCardClass)
					h++;

				// if there is a non-matching card - play it, else playing the
				// first card in the aiDeck
				if (h < aiDeck.size())
					pickedCardIndex___ = h;
				else
					pickedCardIndex___ = 0;
				

			} else {
				// pick any card at random
				Random random_ = new Random();
				pickedCardIndex___ = random_.nextInt(aiDeck.size());
				

			}
			break;
		}
		default: {

		}
		}

		return pickedCardIndex___;
	}

	/**
	 * Lays out and attaches sprites from the given index on, each one card width after its left
	 * neighbour (the first at x = 0), so a scrolled row stays even. Pass the first sprite not yet
	 * attached; earlier ones are left as they are.
	 */
	private void updateHumanDeckUI(int startingIndexForDrawUpdate) {

		for (int i = startingIndexForDrawUpdate; i < humanDeckUI.size(); i++) {
			humanDeckUI.get(i).setPosition(i == 0 ? 0f : humanDeckUI.get(i - 1).getX() + dimCardWidth, yPosCardHandUI);

			attachChild(humanDeckUI.get(i));
			registerTouchArea(humanDeckUI.get(i));
		}
	}

	private void hideCenterCardFaceUp() {
		cardFaceUp.setVisible(false);
		cardFaceUp.setPosition(0f, 0f);
	}

	/**
	 * Appends a new face sprite for each pot card to the end of the hand without attaching it. The
	 * caller attaches them with updateHumanDeckUI.
	 */
	private void addPotToUIhand(ArrayList<Card> potDeck) {

		// copy all pot cards to hand
		for (int i = 0; i < potDeck.size(); i++) {

			humanDeckUI.add(convertToTileSprite(potDeck.get(i)));

		}

	}

	/**
	 * Turns a pot card into a hand sprite with the same touch handling as
	 * generateTouchableTiledSprite. The face tile comes from the card's class and id.
	 */
	private TiledSprite convertToTileSprite(Card card) {
		TiledSprite tSprite = new TiledSprite(0f, 0f,
				resourceController.mCardFaceTiledRegion, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				int eventAction = pSceneTouchEvent.getAction();
				switch (eventAction) {
				case TouchEvent.ACTION_DOWN: {
					if (!SceneGamePlay.this.isGameOver()) {
						playSound(resourceController.cardGrabbing);
					}
					break;
				}
				case TouchEvent.ACTION_UP: {
					
					if (!SceneGamePlay.this.isGameOver()) {
						if (deckCircle.size() == 0) {

							if (collidesWith(centerPoint)
									&& centerPoint.getX() > 0f) {
								playSound(resourceController.cardDropping);
								potDeck.add(new Card(getTiledSpriteClassAndID(this)[0],
										getTiledSpriteClassAndID(this)[1], 0f,
										0f, resourceController.mCardFaceDown, vbom));

								int shiftStartIndex = humanDeckUI.indexOf(this);

								showCenterPoint(false);
								detachFromSceneHandRect(this);
								showCenterCardFaceUp(this);
								removeFromHumanHandUIArrayList(this);
								if(shiftStartIndex != humanDeckUI.size())
									shiftCardsIntoEmptySlot(shiftStartIndex);

								if (!isGameOver()) {
									aIuserMakeMove();
								} else
									gameWrapUp();

								showYourTurnGraphic(false);
							} else if (collidesWith(cardFaceUp)
									&& cardFaceUp.getX() > 50f) {
								playSound(resourceController.cardDropping);

								if (getTiledSpriteClassAndID(this)[0] == getTiledSpriteClassAndID(cardFaceUp)[0]) {

									potDeck.add(new Card(
											getTiledSpriteClassAndID(this)[0],
											getTiledSpriteClassAndID(this)[1],
											0f, 0f,
											resourceController.mCardFaceDown,
											vbom));

									int shiftStartIndex = humanDeckUI
											.indexOf(this);
									int uIupdateIndexStart_ = humanDeckUI
											.size() - 1;
									
									hideCenterCardFaceUp();
									detachFromSceneHandRect(this);
									showCenterPoint(true);
									removeFromHumanHandUIArrayList(this);
									
									if(shiftStartIndex != humanDeckUI.size())
										shiftCardsIntoEmptySlot(shiftStartIndex);
									
									addPotToUIhand(potDeck);
									// Attaching starts at the first pot sprite, so sprites already
									// in the scene are not attached again.
									updateHumanDeckUI(uIupdateIndexStart_);
									potDeck.clear();

								} else {

									potDeck.add(new Card(
											getTiledSpriteClassAndID(this)[0],
											getTiledSpriteClassAndID(this)[1],
											0f, 0f,
											resourceController.mCardFaceDown,
											vbom));

									int shiftStartIndex = humanDeckUI
											.indexOf(this);
									detachFromSceneHandRect(this);
									cardFaceUp
											.setCurrentTileIndex(getCurrentTileIndex());
									removeFromHumanHandUIArrayList(this);
									if(shiftStartIndex != humanDeckUI.size())
										shiftCardsIntoEmptySlot(shiftStartIndex);
									

								}

								if (!isGameOver())
									aIuserMakeMove();
								else
									gameWrapUp();

								showYourTurnGraphic(false);
							} else {
								// original position
								returnToOriginalSlot(this);
							}
						}
					}

					break;
				}
				case TouchEvent.ACTION_MOVE: {
					if (!SceneGamePlay.this.isGameOver()) {
						if (deckCircle.size() == 0) {

							if (!aiUsermakingMove) {
								// not allowing player to take a card up to the
								// top of screen play field area unless the
								// card is moved more towards the ai area to do so. Extra dimCardHeight buffer added.
								if (pSceneTouchEvent.getY()
										- (getHeight() / 2f) >= (yPosCardHandUI - dimCardHeight)) {

									// find out position of card
									// & game state to limit editing of hand UI
									// layout
									int indexOfTHIStS = humanDeckUI
											.indexOf(this);
									float newXVal = pSceneTouchEvent.getX()
											- (getWidth() / 2f);

									if (newXVal - (indexOfTHIStS * dimCardWidth) > 0
											|| ((humanDeckUI.size() - 1) - indexOfTHIStS)
													* dimCardWidth + newXVal < camera
													.getWidth() - dimCardWidth)
										return true;

									setPosition(pSceneTouchEvent.getX()
											- (getWidth() / 2f),
											pSceneTouchEvent.getY()
													- (getHeight() / 2f));

									for (TiledSprite cardInHand : humanDeckUI) {
										int indexOfCardInHand = humanDeckUI
												.indexOf(cardInHand);

										if (indexOfCardInHand != indexOfTHIStS)
											if (indexOfCardInHand < indexOfTHIStS) {
												cardInHand
														.setPosition(
																this.getX()
																		- (indexOfTHIStS - indexOfCardInHand)
																		* dimCardWidth,
																yPosCardHandUI);
											} else
												cardInHand.setPosition(
														this.getX()
																+ (indexOfCardInHand - indexOfTHIStS)
																* dimCardWidth,
														yPosCardHandUI);
									}
								} else {
									setPosition(pSceneTouchEvent.getX()
											- (getWidth() / 2f),
											pSceneTouchEvent.getY()
													- (getHeight() / 2f));
								}
							}
						} else {

							// find out position of card
							// & game state to limit editing of hand UI layout
							int indexOfTHIStS = humanDeckUI.indexOf(this);
							float newXVal = pSceneTouchEvent.getX()
									- (getWidth() / 2f);

							if (newXVal - (indexOfTHIStS * dimCardWidth) > 0
									|| ((humanDeckUI.size() - 1) - indexOfTHIStS)
											* dimCardWidth + newXVal < camera
											.getWidth() - dimCardWidth)
								return true;

							setPosition(pSceneTouchEvent.getX()
									- (getWidth() / 2f), yPosCardHandUI);

							for (TiledSprite cardInHand : humanDeckUI) {
								int indexOfCardInHand = humanDeckUI
										.indexOf(cardInHand);

								if (indexOfCardInHand != indexOfTHIStS)
									if (indexOfCardInHand < indexOfTHIStS) {

										cardInHand.setPosition(this.getX()
												- (indexOfTHIStS - indexOfCardInHand)
												* dimCardWidth, yPosCardHandUI);
									} else
										cardInHand.setPosition(this.getX()
												+ (indexOfCardInHand - indexOfTHIStS)
												* dimCardWidth, yPosCardHandUI);
							}

						}
					}
					break;
				}
				}

				return true;
			}
		};

		// Face tile from class*13 + id: class 3, id 0 gives 39.
		tSprite.setCurrentTileIndex(card.getCardClass() * 13 + card.getCardId());

		return tSprite;
	}

	/**
	 * Reverses the tile encoding: 30 gives {2, 4}. An index outside 0 to 51 gives {0, 0}.
	 */
	private int[] getTiledSpriteClassAndID(TiledSprite ts) {

		int returnedArray[] = new int[2];

		int tsClass_ = 0;
		int tsID_ = 0;

		if (ts.getCurrentTileIndex() >= 0 && ts.getCurrentTileIndex() <= 12) {
			tsClass_ = 0;
			tsID_ = ts.getCurrentTileIndex();
		} else if (ts.getCurrentTileIndex() >= 13
				&& ts.getCurrentTileIndex() <= 25) {
			tsClass_ = 1;
			tsID_ = ts.getCurrentTileIndex() - 13;
		} else if (ts.getCurrentTileIndex() >= 26
				&& ts.getCurrentTileIndex() <= 38) {
			tsClass_ = 2;
			tsID_ = ts.getCurrentTileIndex() - 26;
		} else if (ts.getCurrentTileIndex() >= 39
				&& ts.getCurrentTileIndex() <= 51) {
			tsClass_ = 3;
			tsID_ = ts.getCurrentTileIndex() - 39;
		}

		returnedArray[0] = tsClass_;
		returnedArray[1] = tsID_;

		return returnedArray;
	}

	/**
	 * The touch area is unregistered before detaching, so no touch reaches a card that has left
	 * the scene.
	 */
	private void detachFromSceneHandRect(TiledSprite tiledSprite) {

		unregisterTouchArea(tiledSprite);
		detachChild(tiledSprite);

	}

	private void removeFromHumanHandUIArrayList(TiledSprite tiledSprite) {
		humanDeckUI.remove(tiledSprite);
	}

	/**
	 * Respaces the hand after the card at shiftStartIndex s was removed, so index s now holds the
	 * card that followed the gap. In the middle case, cards from s onward line up after the card
	 * left of the gap: with s = 2, index 2 goes to x1 + w and index 3 to x1 + 2w. With s = 0 the
	 * row restarts at x = 0. With s equal to the row size the row is right-aligned, card i at
	 * screen width - (s - i) * w.
	 */
	private void shiftCardsIntoEmptySlot(int shiftStartIndex) {
		if(shiftStartIndex != 0 && shiftStartIndex != humanDeckUI.size())
		for(int i = shiftStartIndex;i<humanDeckUI.size();i++){
			TiledSprite sprite = humanDeckUI.get(i);
			float f = dimCardWidth * (i - (shiftStartIndex - 1));
			sprite.setPosition(humanDeckUI.get(shiftStartIndex - 1).getX()+f, yPosCardHandUI);
		}
		else if(shiftStartIndex == 0)
			for(int i = 0;i<humanDeckUI.size();i++)
				humanDeckUI.get(i).setPosition(i*dimCardWidth, yPosCardHandUI);
		else
			for(int i = humanDeckUI.size()-1;i>=0;i--)
				humanDeckUI.get(i).setPosition(camera.getWidth()-(shiftStartIndex - i) * dimCardWidth, yPosCardHandUI);
				
	}

	/**
	 * Shows the end screen: a 60% black overlay, a result picture and two buttons. Both hands
	 * empty shows the stale picture, and an empty human hand shows the win picture. Otherwise,
	 * since isGameOver needs an empty hand, the computer emptied its own and the lost picture
	 * shows. The save file is deleted so the finished game is not restored.
	 */
	private void gameWrapUp() {

		final Rectangle dimmerRect = new Rectangle(0f, 0f, camera.getWidth(), camera.getHeight(), vbom);
		dimmerRect.setColor(Color.BLACK);
		dimmerRect.setAlpha(0.6f);
		attachChild(dimmerRect);
		
		float gameOverWidth = resourceController.mGameOverStale.getWidth();
    	float gameOverHeight = resourceController.mGameOverStale.getHeight();
    	
    	Sprite gameOverSprite; 

    	if (humanDeckUI.size() == 0 && aiDeck.size() == 0) {

			gameOverSprite = new Sprite(camera.getWidth() / 2f - gameOverWidth / 2f,
					yCenterCoordDeckCircle - gameOverHeight / 2f,
					resourceController.mGameOverStale, vbom);
			attachChild(gameOverSprite);
			
		} else if (humanDeckUI.size() == 0) {

			gameOverSprite = new Sprite(camera.getWidth() / 2f - gameOverWidth / 2f,
					yCenterCoordDeckCircle - gameOverHeight / 2f,
					resourceController.mGameOverWin, vbom);
			attachChild(gameOverSprite);
			
		} else {

			gameOverSprite = new Sprite(camera.getWidth() / 2f - gameOverWidth / 2f,
					yCenterCoordDeckCircle - gameOverHeight / 2f,
					resourceController.mGameOverLost, vbom);
			attachChild(gameOverSprite);
			
			
		}
    	
    	// Both buttons sit 12 px below the result picture, one each side of the screen centre.
    	// Their y uses the mGameOverLost height for every outcome.
    	ButtonSprite butSpCloseGame = new ButtonSprite(camera.getWidth()/2f + 12f,
                yCenterCoordDeckCircle + resourceController.mGameOverLost.getHeight()/2f + 12f,
                resourceController.mGameOCloseButReg, vbom, new ButtonSprite.OnClickListener() {

        	// System.exit ends the whole process, not just this scene.
        	@Override
        	public void onClick(ButtonSprite pButtonSprite,
        			float pTouchAreaLocalX, float pTouchAreaLocalY) {
        		//close game
        		System.exit(0);

        	}
        });
    	
        final Sprite sprite = gameOverSprite;
        ButtonSprite butSpNewGame = new ButtonSprite(camera.getWidth()/2f - (resourceController.mGameONewGButReg.getWidth() + 12f),
                yCenterCoordDeckCircle + resourceController.mGameOverLost.getHeight()/2f + 12f,
                resourceController.mGameONewGButReg, vbom, new ButtonSprite.OnClickListener() {

        	// Removes the end screen, resets the pot and both hands, then deals. The shape and
        	// originalPositions are already empty, because the game ends only once the shape is,
        	// so generateFullDeckCircle can append 52 fresh entries. startGame is not called, so
        	// the new deal waits for the human's first drop.
        	@Override
        	public void onClick(ButtonSprite pButtonSprite,
        			float pTouchAreaLocalX, float pTouchAreaLocalY) {
        		// start new game
        		//close game overlay stuff
        		unregisterTouchArea(butSpCloseGame);
        		unregisterTouchArea(pButtonSprite);
        		detachChild(butSpCloseGame);
        		detachChild(pButtonSprite);
        		detachChild(dimmerRect);
        		detachChild(sprite);
        		
        		// reset center point for a new deck circle.
        		hideCenterCardFaceUp();
        		showCenterPoint(true);
        		potDeck.clear();
        		
        		// detach cards and clear the arrays of hands
        		if(humanDeckUI.size() > 0 ){
        		for(TiledSprite ts : humanDeckUI){
        			unregisterTouchArea(ts);
        			detachChild(ts);
        		}
        		
        		humanDeckUI.clear();
        		}
        		
        		// Computer cards were never attached, so they are only unregistered.
        		if(aiDeck.size() > 0 ){
            		for(Card card : aiDeck){
            			unregisterTouchArea(card);
            		}
            	
            		aiDeck.clear();
            		}
        		
        		// regenerate full deck
        		
        		generateFullDeckCircle();
        		// generateFullDeckCircle only builds and places the cards; each one is made
        		// touchable and attached here.
        		for(Card card : deckCircle){
        			registerTouchArea(card);
        			attachChild(card);
        		}
        	}
        });
    	
        registerTouchArea(butSpNewGame);
    	registerTouchArea(butSpCloseGame);
        attachChild(butSpNewGame);
        attachChild(butSpCloseGame);
        
        String filePath = activity.getFilesDir().getAbsolutePath() + "/kaufitiSer.ser";
		File dataFile = new File(filePath);
		
		
		if(dataFile.exists()){
			String fileName = "kaufitiSer.ser";
			
			activity.deleteFile(fileName);
		}
		
		
	}

	/**
	 * Appends every pot card in pot order; the caller clears the pot afterwards.
	 */
	private void addPotDeckCardsToDeck(ArrayList<Card> targetDeck, ArrayList<Card>potDeck__) {
		
		targetDeck.addAll(potDeck__);
		
	}

	/**
	 * The game ends only when the shape is empty and at least one hand is empty. Empty hands
	 * during the shape phase do not count.
	 */
	public boolean isGameOver() {
		return deckCircle.size() == 0 && (aiDeck.size() == 0 || humanDeckUI.size() == 0);
	}

	public void ___saveGameState() {

	}

	/**
	 * The STAR layout has no slots in getOrigXY, so a restored STAR card is left unturned.
	 */
	private void back() {

	}

	/**
	 * Writes the game as lists of card numbers (class*13 + id) under "circle", "original", "pot",
	 * "human" and "aiHand", the keys initializeFromFile reads. A full 52-card shape means no card
	 * was played yet, so nothing is written. MODE_PRIVATE replaces any earlier file.
	 */
	public void saveGameState() {

		if (deckCircle.size() < 52) {

			ArrayList<Integer> serial_deckCircle = new ArrayList<Integer>();
			ArrayList<Integer> serial_origPosDeckCir = new ArrayList<Integer>();
			ArrayList<Integer> serial_humanHand = new ArrayList<Integer>();
			ArrayList<Integer> serial_aiHand = new ArrayList<Integer>();
			ArrayList<Integer> serial_potDeck = new ArrayList<Integer>();

			fillIntegers(serial_deckCircle, deckCircle);
			fillIntegers(serial_aiHand, aiDeck);
			fillIntegers(serial_potDeck, potDeck);
			
			// The hand is written left to right, so the restored row keeps the same order.
			if(humanDeckUI.size()>0)
			for(int i = 0; i<humanDeckUI.size();i++)
				serial_humanHand.add(humanDeckUI.get(i).getCurrentTileIndex());

			if(originalPositions.size() > 0)
			for (int i = 0; i < originalPositions.size(); i++) {
				serial_origPosDeckCir.add(originalPositions.get(i));
			}

			// add data arrays into an Hash Map, save hash files

			String fileName = "kaufitiSer.ser";
			try (FileOutputStream fileOutputStream = activity.openFileOutput(fileName, Context.MODE_PRIVATE);
					ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream)) {
				
				// Fill up and save hash map
				Map<String, ArrayList> gameMap = new HashMap<String, ArrayList>();
				gameMap.put("circle", serial_deckCircle);
				gameMap.put("original", serial_origPosDeckCir);
				gameMap.put("pot", serial_potDeck);
				gameMap.put("human", serial_humanHand);
				gameMap.put("aiHand", serial_aiHand);

				objectOutputStream.writeObject(gameMap);
			} catch (IOException e) {
				// A file left cut short would offer a Resume that can't restore this game.
				activity.deleteFile(fileName);
			}
		}
	}

	/**
	 * Writes each card as class*13 + id: class 3, id 5 becomes 44. An empty source adds nothing.
	 */
	private void fillIntegers(ArrayList<Integer> destination,
			ArrayList<Card> source) {

		if (source.size() > 0) {
			for (int i = 0; i < source.size(); i++) {
				int classOffset = source.get(i).getCardClass() * 13;
				destination.add(source.get(i).getCardId() + (classOffset));
			}
		}

	}

	@SuppressWarnings("unused")
	private Card makeCardFromInteger(Integer myInt) {

		int tsClass_ = 0;
		int tsID_ = 0;

		if (myInt >= 0 && myInt <= 12) {
			tsClass_ = 0;
			tsID_ = myInt;
		} else if (myInt >= 13 && myInt <= 25) {
			tsClass_ = 1;
			tsID_ = myInt - 13;
		} else if (myInt >= 26 && myInt <= 38) {
			tsClass_ = 2;
			tsID_ = myInt - 26;
		} else if (myInt >= 39 && myInt <= 51) {
			tsClass_ = 3;
			tsID_ = myInt - 39;
		}

		return new Card(tsClass_, tsID_, 0f, 0f,
				resourceController.mCardFaceDown, vbom);
	}

	/**
	 * The same mapping as getTiledSpriteClassAndID, but for a saved number.
	 */
	private int[] getClassIDfromInteger(Integer value) {

		int returnedArray[] = new int[2];

		int tsClass_ = 0;
		int tsID_ = 0;

		if (value >= 0 && value <= 12) {
			tsClass_ = 0;
			tsID_ = value;
		} else if (value >= 13 && value <= 25) {
			tsClass_ = 1;
			tsID_ = value - 13;
		} else if (value >= 26 && value <= 38) {
			tsClass_ = 2;
			tsID_ = value - 26;
		} else if (value >= 39 && value <= 51) {
			tsClass_ = 3;
			tsID_ = value - 39;
		}

		returnedArray[0] = tsClass_;
		returnedArray[1] = tsID_;

		return returnedArray;
	}

	/**
	 * Builds a face-down shape card whose handler plays it. Dropped on the visible centre point it
	 * opens the pot. Dropped on the face-up card it takes the pot on a class match or goes on top.
	 * Dropped anywhere else it returns to its slot, found through originalPositions at its index.
	 */
	private Card generateTouchCard(final int cardClass, final int cardID) {

		return new Card(cardClass, cardID, 0f, 0f,
				resourceController.mCardFaceDown, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				int eventAction = pSceneTouchEvent.getAction();

				switch (eventAction) {
				case TouchEvent.ACTION_DOWN: {
					playSound(resourceController.cardGrabbing);
					break;
				}
				case TouchEvent.ACTION_UP: {

					// The 50 px x test excludes the hidden centre point parked at (0, 0).
					if (collidesWith(centerPoint)
							&& centerPoint.getX() > 50f) {
						playSound(resourceController.cardDropping);
						showCenterPoint(false);
						// The card object itself goes on the pot here, while the other drops add a
						// new Card with the same class and id.
						potDeck.add(this);
						showCenterCardFaceUp(this);
						// The slot entry goes first, by int index, while the card's index can
						// still be found.
						originalPositions.remove(deckCircle.indexOf(this));
						removeFromDeck(deckCircle, this);
						detachFromScene(this);

						if (!isGameOver()) {
							aIuserMakeMove();
						} else {
							gameWrapUp();
						}

						if(spYourTurn.isVisible())
						spYourTurn.setVisible(false);

					} else if (collidesWith(cardFaceUp)
							&& cardFaceUp.getX() > 50f) {
						playSound(resourceController.cardDropping);

						// cardFaceUp is shown only while the pot holds cards, so get(size - 1) has
						// a card to read.
						if (getCardClass() == potDeck
								.get(potDeck.size() - 1).getCardClass()) {
							// Index of the first pot sprite, since addPotToUIhand appends after
							// the current hand.
							int uIupdateIndexStart = humanDeckUI.size();
							potDeck.add(new Card(this.getCardClass(), this
									.getCardId(), 0f, 0f,
									resourceController.mCardFaceDown, vbom));
							addPotToUIhand(potDeck);
							potDeck.clear();
							detachFromScene(this);
							hideCenterCardFaceUp();
							showCenterPoint(true);

							updateHumanDeckUI(uIupdateIndexStart);

							originalPositions.remove(deckCircle
									.indexOf(this));
							removeFromDeck(deckCircle, this);

							if (!isGameOver()) {
								aIuserMakeMove();
							} else {
								gameWrapUp();
							}

						} else {
							potDeck.add(new Card(this.getCardClass(), this
									.getCardId(), 0f, 0f,
									resourceController.mCardFaceDown, vbom));
							cardFaceUp.setCurrentTileIndex(this.getCardClass()
									* 13 + this.getCardId());
							originalPositions.remove(deckCircle
									.indexOf(this));
							removeFromDeck(deckCircle, this);
							detachFromScene(this);

							if (!isGameOver()) {
								aIuserMakeMove();
							} else {
								gameWrapUp();
							}

						}

						if(spYourTurn.isVisible())
							spYourTurn.setVisible(false);

					} else {

						// original position
						returnToOriginalSlot(this,
								originalPositions.get(deckCircle.indexOf(this)),layoutDeckInUse);

					}

					break;
				}
				case TouchEvent.ACTION_MOVE: {
					// cards can't be moved while the ai is making a move
					if (!aiUsermakingMove) {
						setPosition(pSceneTouchEvent.getX() - (getWidth() / 2f),
								pSceneTouchEvent.getY() - (getHeight() / 2f));
					}

					break;
				}

				}

				return true;
			}

		};

	}

	private void detachFromScene(Card card) {
		unregisterTouchArea(card);
		detachChild(card);

	}

	private void removeFromDeck(ArrayList<Card> targetDeck, Card card) {
		targetDeck.remove(card);
	}

	/**
	 * Both overloads centre the face-up card horizontally with its middle on
	 * yCenterCoordDeckCircle. This one derives the tile from class*13 + id.
	 */
	private void showCenterCardFaceUp(Card card) {
		cardFaceUp.setCurrentTileIndex(card.getCardClass() * 13
				+ card.getCardId());
		cardFaceUp.setVisible(true);
		cardFaceUp.setPosition(camera.getWidth() / 2f - (dimCardWidth / 2f),
				yCenterCoordDeckCircle - (dimCardHeight / 2f));
	}

	private void showCenterCardFaceUp(TiledSprite ts) {
		cardFaceUp.setCurrentTileIndex(ts.getCurrentTileIndex());
		cardFaceUp.setVisible(true);
		cardFaceUp.setPosition(camera.getWidth() / 2f - (dimCardWidth / 2f),
				yCenterCoordDeckCircle - (dimCardHeight / 2f));
	}

	/**
	 * Hiding also moves the sprite to (0, 0); the drop handlers rely on that with their x tests.
	 */
	private void showCenterPoint(boolean b) {
		if (b) {
			centerPoint.setPosition(camera.getWidth() / 2f
					- resourceController.mCenterPointRegion.getWidth() / 2f,
					yCenterCoordDeckCircle
							- resourceController.mCenterPointRegion.getHeight()
							/ 2f);
			centerPoint.setVisible(true);
		} else {
			centerPoint.setVisible(false);
			centerPoint.setPosition(0, 0f);
		}
	}

	/**
	 * Gives the position the fresh-deal layout uses for a slot, used to restore a saved shape.
	 * RECT and DIAMOND repeat the formulas of lay_RECT and lay_DIAMOND, so a change there must be
	 * made here and in returnToOriginalSlot too. Any other layout returns (0, 0).
	 */
	private float[] getOrigXY(Integer origPos__, DeckCircleLayouts layoutType) {
		float arrayToReturn[] = new float[2];

		switch(layoutType){
		case RECT:

			float rotateOffset = dimCardHeight / 2 - dimCardWidth / 2;

			// step_left equals lay_RECT's (y25 - y8) / 17 and step_above equals its (x7 - x0) / 7,
			// written out from fixed coordinates.
			float step_left = (playRect.getHeight() + 10 - dimCardHeight - 30 ) / 17;
			float step_above = ((camera.getWidth() - (dimCardWidth + 30 + rotateOffset) - (30 + rotateOffset)) / 7);

			if(origPos__ >= 0 && origPos__ <= 7){
				if(origPos__ != 0 && origPos__ != 7){
					float xCoord = 30 + (origPos__ * step_above);
					float yCoord = 30 - rotateOffset;
					arrayToReturn[0] = xCoord;
					arrayToReturn[1] = yCoord;
				} else if(origPos__ == 0){
					float xCoord = 30 + rotateOffset;
					float yCoord = 30 -rotateOffset;
					arrayToReturn[0] = xCoord;
					arrayToReturn[1] = yCoord;
				} else {
					float xCoord = camera.getWidth() - (dimCardWidth + 30 + rotateOffset);
					float yCoord = 30 - rotateOffset;
					arrayToReturn[0] = xCoord;
					arrayToReturn[1] = yCoord;
				}
			} else if(origPos__ >= 8 && origPos__ <= 25){
				if(origPos__ != 8 && origPos__ != 25){
					float xCoord = 30;
					float yCoord = 30+((origPos__ - 8) * step_left);
					arrayToReturn[0] = xCoord;
					arrayToReturn[1] = yCoord;
				} else if(origPos__ == 8){
					float xCoord = 30;
					float yCoord = 30;
					arrayToReturn[0] = xCoord;
					arrayToReturn[1] = yCoord;
					
				} else {
					float xCoord = 30;
					float yCoord = playRect.getHeight() + 10 - dimCardHeight;
					arrayToReturn[0] = xCoord;
					arrayToReturn[1] = yCoord;
				}
				
			} else if(origPos__ >= 26 && origPos__ <= 33){
				if(origPos__ != 26 && origPos__ != 33){
					float xCoord = 30 + ((origPos__ - 26) * step_above);
					float yCoord = playRect.getHeight() + 10 + rotateOffset - dimCardHeight;
					arrayToReturn[0] = xCoord;
					arrayToReturn[1] = yCoord;
				} else if(origPos__ == 26){
					float xCoord = 30 + rotateOffset;
					float yCoord = playRect.getHeight() + 10 + rotateOffset - dimCardHeight;
					arrayToReturn[0] = xCoord;
					arrayToReturn[1] = yCoord;
				} else {
					float xCoord = camera.getWidth() - (dimCardWidth + 30 + rotateOffset);
					float yCoord = playRect.getHeight() + 10 + rotateOffset - dimCardHeight;
					arrayToReturn[0] = xCoord;
					arrayToReturn[1] = yCoord;
				}
			} else if(origPos__ >= 34 && origPos__ <= 51){
				if(origPos__ != 34 && origPos__ != 51){
					float xCoord = camera.getWidth() - (dimCardWidth + 30);
					float yCoord = 30 + ((origPos__ - 34) * step_left);
					arrayToReturn[0] = xCoord;
					arrayToReturn[1] = yCoord;
				} else if(origPos__ == 34){
					float xCoord = camera.getWidth() - (dimCardWidth + 30);
					float yCoord = 30;
					arrayToReturn[0] = xCoord;
					arrayToReturn[1] = yCoord;
				} else {
					float xCoord = camera.getWidth() - (dimCardWidth + 30);
					float yCoord = playRect.getHeight() + 10 - dimCardHeight;
					arrayToReturn[0] = xCoord;
					arrayToReturn[1] = yCoord;
				}
			}

			break;
		case CIRCLE:
			break;
		case DIAMOND:

			// xJump and yJump are one twelfth of the span between slots 12 and 0. yJump2 is one
			// twelfth of the vertical span between slots 39 and 51.
			float xJump = (camera.getWidth()
					/ 2f
					-  ((2.0f) * (dimCardWidth / 3f))
					-  (playRect.getX() + (dimCardWidth / 2f)))
					/ ((12.0f));
			float yJump = ((yCenterCoordDeckCircle
				- ((3.0f) * (dimCardHeight / 4f)) - (playRect.getY() + (dimCardWidth / 2f)))
				/ (12.0f));

			float yJump2 = ((playRect.getY() + playRect.getHeight()
					- (dimCardHeight + (dimCardWidth / 2f)))
					-  (yCenterCoordDeckCircle - (dimCardHeight / 4f)))
					/ (12.0f);

			if (origPos__ >= 0 && origPos__ <= 12) {

				if (origPos__ == 0 || origPos__ == 12) {
					if (origPos__ == 0) {
						float xCord = camera.getWidth() / 2f - ((2.0f) * (dimCardWidth / 3f));
						float yCord = playRect.getY() + (dimCardWidth / 2f);
						arrayToReturn[0] = xCord;
						arrayToReturn[1] = yCord;
					} else {
						float xCord = playRect.getX() + (dimCardWidth / 2f);
						float yCord = yCenterCoordDeckCircle - ((3.0f) * (dimCardHeight / 4f));
						
						arrayToReturn[0] = xCord;
						arrayToReturn[1] = yCord;

					}
				} else {
					float xCord = playRect.getX() + (dimCardWidth / 2f)
							+ (origPos__ * xJump);
					float yCord = yCenterCoordDeckCircle
							- ((3.0f) * (dimCardHeight / 4f)) - (origPos__ * yJump);
					arrayToReturn[0] = xCord;
					arrayToReturn[1] = yCord;

				}

			} else if ((origPos__ >= 13 && origPos__ <= 25)) {

				if (origPos__ == 13 || origPos__ == 25) {
					if (origPos__ == 13) {
						float xCord = camera.getWidth() / 2f - (dimCardWidth / 3f);
						float yCord = playRect.getY() + (dimCardWidth / 2f);
						arrayToReturn[0] = xCord;
						arrayToReturn[1] = yCord;
					} else {
						float xCord = playRect.getX()
								+ playRect.getWidth() - (dimCardWidth + (dimCardWidth / 2f));
						float yCord = yCenterCoordDeckCircle - ((3.0f) * (dimCardHeight / 4f));
						arrayToReturn[0] = xCord;
						arrayToReturn[1] = yCord;
					}
				} else {
					float xCord = camera.getWidth() / 2f - (dimCardWidth / 3f) + ((origPos__ - 13) * xJump);
					float yCord = playRect.getY() + (dimCardWidth / 2f) + ((origPos__ - 13) * yJump);
					arrayToReturn[0] = xCord;
					arrayToReturn[1] = yCord;
				}

			} else if ((origPos__ >= 26 && origPos__ <= 38)) {

				if (origPos__ == 26 || origPos__ == 38) {
					if (origPos__ == 26) {
						float xCord = playRect.getX() +(dimCardWidth / 2f);
						float yCord = yCenterCoordDeckCircle - (dimCardHeight / 4f);
						arrayToReturn[0] = xCord;
						arrayToReturn[1] = yCord;
					} else {
						float xCord = camera.getWidth() / 2f - ((2.0f) * (dimCardWidth / 3f));
						float yCord = playRect.getY() + playRect.getHeight() - (dimCardHeight + (dimCardWidth / 2f));
						arrayToReturn[0] = xCord;
						arrayToReturn[1] = yCord;
					}
				} else {
					float xCord = playRect.getX() + (dimCardWidth / 2f + ((origPos__ - 26) * xJump));
					float yCord = yCenterCoordDeckCircle - (dimCardHeight / 4f) + ((origPos__ - 26) * yJump2);
					arrayToReturn[0] = xCord;
					arrayToReturn[1] = yCord;
				}

			} else if ((origPos__ >= 39 && origPos__ <= 51)) {
				
				if (origPos__ == 39 || origPos__ == 51) {
					if (origPos__ == 39) {
						float xCord = playRect.getX() + playRect.getWidth() - (dimCardWidth + (dimCardWidth / 2f));
						float yCord = yCenterCoordDeckCircle - (dimCardHeight / 4f);
						arrayToReturn[0] = xCord;
						arrayToReturn[1] = yCord;
					} else {
						float xCord = camera.getWidth() / 2f - (dimCardWidth / 3f);
						float yCord = playRect.getY() + playRect.getHeight() - (dimCardHeight + (dimCardWidth / 2f));
						arrayToReturn[0] = xCord;
						arrayToReturn[1] = yCord;
					}
				} else {
					float xCord = playRect.getX() + playRect.getWidth() - (dimCardWidth + (dimCardWidth / 2f)) - ((origPos__ - 39) * xJump);
					float yCord = yCenterCoordDeckCircle - (dimCardHeight / 4f) + ((origPos__ - 39) * yJump2);
					arrayToReturn[0] = xCord;
					arrayToReturn[1] = yCord;
				}

			}
			

			break;

		case HEART:
			break;
		case STAR:
			break;
		default:
			break;
		
		
		
		}
		
		return arrayToReturn;
	}

	/**
	 * Puts a shape card dropped away from both targets back at its layout slot and plays the
	 * sliding sound. The caller passes the slot from originalPositions, not the card's list index,
	 * since that list shrinks as cards leave. The coordinates are the getOrigXY formulas for the
	 * same layout.
	 */
	private void returnToOriginalSlot(Card card, int cardIndex, DeckCircleLayouts layoutType) {

		playSound(resourceController.cardSliding);

		switch(layoutType){
		case RECT:
			float rotateOffset = dimCardHeight / 2 - dimCardWidth / 2;
			float step_left = (playRect.getHeight() + 10 - dimCardHeight - 30 ) / 17;
			float step_above = ((camera.getWidth() - (dimCardWidth + 30 + rotateOffset) - (30 + rotateOffset)) / 7);

			if(cardIndex >= 0 && cardIndex <= 7){
				if(cardIndex != 0 && cardIndex != 7){
					float xCoord = 30 + (cardIndex * step_above);
					float yCoord = 30 - rotateOffset;
					card.setPosition(xCoord, yCoord);
				} else if(cardIndex == 0){
					float xCoord = 30 + rotateOffset;
					float yCoord = 30 -rotateOffset;
					card.setPosition(xCoord, yCoord);
				} else {
					float xCoord = camera.getWidth() - (dimCardWidth + 30 + rotateOffset);
					float yCoord = 30 - rotateOffset;
					card.setPosition(xCoord, yCoord);
				}
			} else if(cardIndex >= 8 && cardIndex <= 25){
				if(cardIndex != 8 && cardIndex != 25){
					float xCoord = 30;
					float yCoord = 30+((cardIndex - 8) * step_left);
					card.setPosition(xCoord, yCoord);
				} else if(cardIndex == 8){
					float xCoord = 30;
					float yCoord = 30;
					card.setPosition(xCoord, yCoord);
					
				} else {
					float xCoord = 30;
					float yCoord = playRect.getHeight() + 10 - dimCardHeight;
					card.setPosition(xCoord, yCoord);
				}
			} else if(cardIndex >= 26 && cardIndex <= 33){
				if(cardIndex != 26 && cardIndex != 33){
					float xCoord = 30 + ((cardIndex - 26) * step_above);
					float yCoord = playRect.getHeight() + 10 + rotateOffset - dimCardHeight;
					card.setPosition(xCoord, yCoord);
				} else if(cardIndex == 26){
					float xCoord = 30 + rotateOffset;
					float yCoord = playRect.getHeight() + 10 + rotateOffset - dimCardHeight;
					card.setPosition(xCoord, yCoord);
				} else {
					float xCoord = camera.getWidth() - (dimCardWidth + 30 + rotateOffset);
					float yCoord = playRect.getHeight() + 10 + rotateOffset - dimCardHeight;
					card.setPosition(xCoord, yCoord);
				}
			} else if(cardIndex >= 34 && cardIndex <= 51){
				if(cardIndex != 34 && cardIndex != 51){
					float xCoord = camera.getWidth() - (dimCardWidth + 30);
					float yCoord = 30 + ((cardIndex - 34) * step_left);
					card.setPosition(xCoord, yCoord);
				} else if(cardIndex == 34){
					float xCoord = camera.getWidth() - (dimCardWidth + 30);
					float yCoord = 30;
					card.setPosition(xCoord, yCoord);
				} else {
					float xCoord = camera.getWidth() - (dimCardWidth + 30);
					float yCoord = playRect.getHeight() + 10 - dimCardHeight;
					card.setPosition(xCoord, yCoord);
				}
			}

			break;
		case CIRCLE:
			break;
		case DIAMOND:

			float xJump = (camera.getWidth()
					/ 2f
					-  ((2.0f) * (dimCardWidth / 3f))
					-  (playRect.getX() + (dimCardWidth / 2f)))
					/ ((12.0f));
			float yJump = ((yCenterCoordDeckCircle
				- ((3.0f) * (dimCardHeight / 4f)) - (playRect.getY() + (dimCardWidth / 2f)))
				/ (12.0f));

			float yJump2 = ((playRect.getY() + playRect.getHeight()
					- (dimCardHeight + (dimCardWidth / 2f)))
					-  (yCenterCoordDeckCircle - (dimCardHeight / 4f)))
					/ (12.0f);

			if (cardIndex >= 0 && cardIndex <= 12) {

				if (cardIndex == 0 || cardIndex == 12) {
					if (cardIndex == 0) {
						float xCord = camera.getWidth() / 2f - ((2.0f) * (dimCardWidth / 3f));
						float yCord = playRect.getY() + (dimCardWidth / 2f);
						card.setPosition(xCord, yCord);
					} else {
						float xCord = playRect.getX() + (dimCardWidth / 2f);
						float yCord = yCenterCoordDeckCircle - ((3.0f) * (dimCardHeight / 4f));
						
						card.setPosition(xCord, yCord);

					}
				} else {
					float xCord = playRect.getX() + (dimCardWidth / 2f)
							+ (cardIndex * xJump);
					float yCord = yCenterCoordDeckCircle
							- ((3.0f) * (dimCardHeight / 4f)) - (cardIndex * yJump);
					card.setPosition(xCord, yCord);

				}

			} else if ((cardIndex >= 13 && cardIndex <= 25)) {

				if (cardIndex == 13 || cardIndex == 25) {
					if (cardIndex == 13) {
						float xCord = camera.getWidth() / 2f - (dimCardWidth / 3f);
						float yCord = playRect.getY() + (dimCardWidth / 2f);
						card.setPosition(xCord, yCord);
					} else {
						float xCord = playRect.getX()
								+ playRect.getWidth() - (dimCardWidth + (dimCardWidth / 2f));
						float yCord = yCenterCoordDeckCircle - ((3.0f) * (dimCardHeight / 4f));
						card.setPosition(xCord, yCord);
					}
				} else {
					float xCord = camera.getWidth() / 2f - (dimCardWidth / 3f) + ((cardIndex - 13) * xJump);
					float yCord = playRect.getY() + (dimCardWidth / 2f) + ((cardIndex - 13) * yJump);
					card.setPosition(xCord, yCord);
				}

			} else if ((cardIndex >= 26 && cardIndex <= 38)) {

				if (cardIndex == 26 || cardIndex == 38) {
					if (cardIndex == 26) {
						float xCord = playRect.getX() +(dimCardWidth / 2f);
						float yCord = yCenterCoordDeckCircle - (dimCardHeight / 4f);
						card.setPosition(xCord, yCord);
					} else {
						float xCord = camera.getWidth() / 2f - ((2.0f) * (dimCardWidth / 3f));
						float yCord = playRect.getY() + playRect.getHeight() - (dimCardHeight + (dimCardWidth / 2f));
						card.setPosition(xCord, yCord);
					}
				} else {
					float xCord = playRect.getX() + (dimCardWidth / 2f + ((cardIndex - 26) * xJump));
					float yCord = yCenterCoordDeckCircle - (dimCardHeight / 4f) + ((cardIndex - 26) * yJump2);
					card.setPosition(xCord, yCord);
				}

			} else if ((cardIndex >= 39 && cardIndex <= 51)) {
				
				if (cardIndex == 39 || cardIndex == 51) {
					if (cardIndex == 39) {
						float xCord = playRect.getX() + playRect.getWidth() - (dimCardWidth + (dimCardWidth / 2f));
						float yCord = yCenterCoordDeckCircle - (dimCardHeight / 4f);
						card.setPosition(xCord, yCord);
					} else {
						float xCord = camera.getWidth() / 2f - (dimCardWidth / 3f);
						float yCord = playRect.getY() + playRect.getHeight() - (dimCardHeight + (dimCardWidth / 2f));
						card.setPosition(xCord, yCord);
					}
				} else {
					float xCord = playRect.getX() + playRect.getWidth() - (dimCardWidth + (dimCardWidth / 2f)) - ((cardIndex - 39) * xJump);
					float yCord = yCenterCoordDeckCircle - (dimCardHeight / 4f) + ((cardIndex - 39) * yJump2);
					card.setPosition(xCord, yCord);
				}

			}
			

			break;

		case HEART:
			break;
		case STAR:
			break;
		default:
			break;
		}
		
	}

	/**
	 * Puts a hand card dropped away from both targets beside its left neighbour, or one width left
	 * of its right neighbour when it is first. A lone card goes to x = 0.
	 */
	private void returnToOriginalSlot(TiledSprite tiledSprite) {

		playSound(resourceController.cardSliding);

		if (humanDeckUI.size() > 1) {

			// if the tiledsprite isn't the only card, find its number/pos

			int indexOfThisTS = humanDeckUI.indexOf(tiledSprite);

			if (indexOfThisTS > 0) {
				tiledSprite.setPosition((humanDeckUI.get(indexOfThisTS - 1))
						.getX() + dimCardWidth, yPosCardHandUI);
			} else {
				tiledSprite.setPosition((humanDeckUI.get(indexOfThisTS + 1))
						.getX() - dimCardWidth, yPosCardHandUI);
			}
		} else {
			// if card is the only card in the hand

			tiledSprite.setPosition(0f, yPosCardHandUI);
		}

	}

	/**
	 * Each lay_ method places cards by fixed index 0 to 51, so deckCircle must hold all 52.
	 */
	private void layoutDeckCircle(DeckCircleLayouts layoutType) {

		switch (layoutType) {
		case CIRCLE:
			lay_CIRCLE();
			break;
		case RECT:
			lay_RECT();
			break;
		case DIAMOND:
			lay_DIAMOND();
			break;
		case HEART:
			lay_HEART();
			break;
		case CLUB:
			lay_CLUB();
			break;
		case STAR:
			lay_STAR();
			break;
		default:
			break;
		}

	}

	private void lay_CIRCLE() {

	}

	/**
	 * Left edge slots 8 to 25 and right edge 34 to 51 stand upright; top 0 to 7 and bottom 26 to
	 * 33 lie turned 90°. rotateOffset = h/2 - w/2 shifts a card turned about its centre so its
	 * turned outline starts at the 30 px margin. With w = 60 and h = 90 the offset is 15, and slot
	 * 0 at (45, 15) covers x 30 to 120 and y 30 to 90.
	 */
	private void lay_RECT() {

		// offset that keeps a card rotated by 90 degrees on the rectangle edge
		float rotateOffset = dimCardHeight / 2 - dimCardWidth / 2;

		//8
		deckCircle.get(8).setPosition(30, 30);
		//25
		deckCircle.get(25).setPosition(30, playRect.getHeight() + 10 - dimCardHeight);
		
		// Seventeen equal steps from slot 8 to slot 25, placing the 16 cards between them.
		float step_left = (deckCircle.get(25).getY() - deckCircle.get(8).getY()) / 17;
		
		for(int i = 9; i < 25; i ++){
			float xCoord = 30;
			float yCoord = 30+((i - 8) * step_left);
			
			deckCircle.get(i).setPosition(xCoord, yCoord);
		}
		
		deckCircle.get(0).setRotation(90f);
		deckCircle.get(7).setRotation(90f);
		
		deckCircle.get(0).setPosition(30 + rotateOffset, 30 - rotateOffset);
		deckCircle.get(7).setPosition(camera.getWidth() - (dimCardWidth + 30 + rotateOffset), 30 - rotateOffset);
		
		// Seven equal steps from slot 0 to slot 7, reused for the bottom edge.
		float step_above =(deckCircle.get(7).getX() - deckCircle.get(0).getX()) / 7;
		
		for(int i = 1; i < 7; i ++){
			float xCoord = 30+ (i * step_above);
			float yCoord = 30 - rotateOffset;
			
			deckCircle.get(i).setRotation(90f);
			deckCircle.get(i).setPosition(xCoord, yCoord);
		}
		
		deckCircle.get(26).setRotation(90f);
		deckCircle.get(33).setRotation(90f);
		
		deckCircle.get(26).setPosition(30 + rotateOffset, playRect.getHeight() + 10 + rotateOffset - dimCardHeight);
		deckCircle.get(33).setPosition(camera.getWidth() - (dimCardWidth + 30 + rotateOffset), playRect.getHeight() + 10 + rotateOffset - dimCardHeight);
		
		for(int i = 27; i < 33; i ++){
			float xCoord = 30+ ((i - 26) * step_above);
			float yCoord = playRect.getHeight() + 10 + rotateOffset - dimCardHeight;
			
			deckCircle.get(i).setRotation(90f);
			deckCircle.get(i).setPosition(xCoord, yCoord);
		}
		
		// The right edge mirrors the left at the same 30 px margin and reuses step_left.
		deckCircle.get(34).setPosition(camera.getWidth() - (dimCardWidth + 30), 30);
		deckCircle.get(51).setPosition(camera.getWidth() - (dimCardWidth + 30), playRect.getHeight() + 10 - dimCardHeight);
		
		for(int i = 35; i < 51; i ++){
			float xCoord = camera.getWidth() - (dimCardWidth + 30);
			float yCoord = 30+((i - 34) * step_left);
			
			deckCircle.get(i).setPosition(xCoord, yCoord);
		}
		
	}

	/**
	 * Four edges of 13 cards, two ends plus 11 between: upper left 0 to 12, upper right 13 to 25,
	 * lower left 26 to 38, lower right 39 to 51. Each card is tilted by atan of its edge's
	 * horizontal over vertical span, with the sign following the edge's direction.
	 */
	private void lay_DIAMOND() {

		deckCircle
				.get(0)
				.setPosition(
						camera.getWidth() / 2f - ((2.0f) * (dimCardWidth / 3f)),
						playRect.getY() + (dimCardWidth / 2f));
		deckCircle.get(12).setPosition(
				playRect.getX() + (dimCardWidth / 2f), yCenterCoordDeckCircle
						- ((3.0f) * (dimCardHeight / 4f)));

		// angle to rotate the cards of the upper left edge
		float x = deckCircle.get(0).getX();
		// The half widths cancel, leaving x0 - x12.
		float oppSide = (dimCardWidth / 2f) + x - (deckCircle.get(12).getX() + (dimCardWidth / 2f));

		float y = deckCircle.get(12).getY();
		float adjSide = (dimCardHeight / 2f) + y - (deckCircle.get(0).getY() + (dimCardHeight / 2f));
		

		double oppAdj    = (double) oppSide / (double) adjSide;
		
		float angleDeg = (float) Math.toDegrees(Math.atan(oppAdj));

		float xJump = (deckCircle.get(0).getX() - deckCircle.get(12).getX())
				/ (12.0f);
		float yJump = ((deckCircle.get(12).getY() - deckCircle.get(0).getY()) / (12.0f));

		deckCircle.get(0).setRotation(angleDeg);

		deckCircle.get(12).setRotation(angleDeg);

		// Card i sits i steps from slot 12 toward slot 0, so a twelfth step would land on slot 0.
		for (int i = 1; i <= 11; i++) {

			deckCircle.get(i).setRotation(angleDeg);
			deckCircle.get(i).setPosition(
					deckCircle.get(12).getX() + (i * xJump),
					deckCircle.get(12).getY() - (i * yJump));
		}

		deckCircle.get(13).setRotation(-angleDeg);
		deckCircle.get(25).setRotation(-angleDeg);

		deckCircle.get(13).setPosition(
				camera.getWidth() / 2f - (dimCardWidth / 3f),
				playRect.getY() + (dimCardWidth / 2f));
		deckCircle.get(25).setPosition(
				playRect.getX() + playRect.getWidth()
						- (dimCardWidth + (dimCardWidth / 2f)),
				yCenterCoordDeckCircle - ((3.0f) * (dimCardHeight / 4f)));

		for (int i = 14; i <= 24; i++) {

			deckCircle.get(i).setRotation(-angleDeg);
			deckCircle.get(i).setPosition(
					deckCircle.get(13).getX() + ((i - 13) * xJump),
					deckCircle.get(13).getY() + ((i - 13) * yJump));
		}

		deckCircle
				.get(39)
				.setPosition(
						playRect.getX() + playRect.getWidth()
								- (dimCardWidth + (dimCardWidth / 2f)),
						yCenterCoordDeckCircle - (dimCardHeight / 4f));
		deckCircle
				.get(51)
				.setPosition(
						camera.getWidth() / 2f - (dimCardWidth / 3f),
						playRect.getY() + playRect.getHeight()
								- (dimCardHeight + (dimCardWidth / 2f)));

		float x1 = deckCircle.get(39).getX();
		float oppSide2 = (dimCardWidth / 2f) + x1 - (deckCircle.get(51).getX() + (dimCardWidth / 2f));
		float y1 = deckCircle.get(51).getY();
		float adjSide2 = (dimCardHeight / 2f) + y1 - (deckCircle.get(39).getY() + (dimCardHeight / 2f));
		

		double oppAdj2    = (double) oppSide2 / (double) adjSide2;
		
		float angleDeg2 = (float) Math.toDegrees(Math.atan(oppAdj2));

		// xJump is reused for the lower half
		float yJump2 = ((deckCircle.get(51).getY() - deckCircle.get(39).getY()) / (12.0f));

		deckCircle.get(39).setRotation(angleDeg2);

		deckCircle.get(51).setRotation(angleDeg2);

		for (int i = 40; i <= 50; i++) {

			deckCircle.get(i).setRotation(angleDeg2);
			deckCircle.get(i).setPosition(
					deckCircle.get(39).getX() - ((i - 39) * xJump),
					deckCircle.get(39).getY() + ((i - 39) * yJump2));
		}

		deckCircle.get(26).setRotation(-angleDeg2);
		deckCircle.get(38).setRotation(-angleDeg2);

		deckCircle.get(26).setPosition(
				playRect.getX() + (dimCardWidth / 2f), yCenterCoordDeckCircle
						- (dimCardHeight / 4f));
		deckCircle.get(38).setPosition(
				camera.getWidth() / 2f - ((2.0f) * (dimCardWidth / 3f)),
				playRect.getY() + playRect.getHeight()
						- (dimCardHeight + (dimCardWidth / 2f)));

		for (int i = 27; i <= 37; i++) {

			deckCircle.get(i).setRotation(-angleDeg2);
			deckCircle.get(i).setPosition(
					deckCircle.get(26).getX() + ((i - 26) * xJump),
					deckCircle.get(26).getY() + ((i - 26) * yJump2));
		}

	}

	private void lay_HEART() {

	}

	private void lay_CLUB() {

	}

	/**
	 * Places the star's arms from anchor pairs, filling the cards between each pair at equal steps
	 * and tilting them by atan of the pair's offsets. It also builds the seven guide lines along
	 * the left flank. tempRect is a translucent red, one-card-wide column over the middle half of
	 * the play area's height, attached to the scene, whose top and bottom set the inner anchors.
	 */
	private void lay_STAR() {

		 Rectangle tempRect = new Rectangle((camera.getWidth() / 2f) -
		 (dimCardWidth / 2f),
		 playRect.getY() + (playRect.getHeight() / 4f),
		 resourceController.mCardFaceDown.getWidth(), playRect.getHeight() /
		 2f, vbom);
		 tempRect.setColor(Color.RED);
		 tempRect.setAlpha(0.5f);
		 attachChild(tempRect);

		deckCircle.get(0).setPosition(camera.getWidth() / 2f - dimCardWidth,
				playRect.getY() + (dimCardWidth / 2f));
		deckCircle.get(4).setPosition(
				camera.getWidth() / 2f - dimCardWidth - (dimCardWidth / 5f),
				tempRect.getY() - (((2f) * dimCardHeight) / 3f));

		// measured along line at 0degrees
		float oppSide = deckCircle.get(0).getX() - deckCircle.get(4).getX();
		// measured straight above from [0]
		float adjSide = deckCircle.get(4).getY() - deckCircle.get(0).getY();

		// Card 4 is w/5 left of card 0, so angleDeg = atan((w/5) / (y4 - y0)).
		double oppAdj    = (double) oppSide / (double) adjSide;
		
		float angleDeg = (float) Math.toDegrees(Math.atan(oppAdj));

		// Quarter steps, giving three cards between the two anchors.
		float xJump = (deckCircle.get(0).getX() - deckCircle.get(4).getX())
				/ (4f);
		float yJump = (deckCircle.get(4).getY() - deckCircle.get(0).getY())
				/ (4f);

		deckCircle.get(0).setRotation(angleDeg);

		deckCircle.get(4).setRotation(angleDeg);

		for (int i = 1; i <= 3; i++) {

			deckCircle.get(i).setRotation(angleDeg);
			deckCircle.get(i).setPosition(
					deckCircle.get(0).getX() - (i * xJump),
					deckCircle.get(0).getY() + (i * yJump));

		}

		// The mirrored upper arm, right of centre, with the opposite tilt.
		deckCircle.get(5).setPosition(camera.getWidth() / 2f,
				playRect.getY() + (dimCardWidth / 2f));
		deckCircle
				.get(9)
				.setPosition(
						camera.getWidth() / 2f + (dimCardWidth / 5f),
						tempRect.getY() - (((2f) * dimCardHeight) / 3f));

		deckCircle.get(5).setRotation(-angleDeg);
		deckCircle.get(9).setRotation(-angleDeg);

		for (int i = 6; i <= 8; i++) {

			deckCircle.get(i).setRotation(-angleDeg);
			deckCircle.get(i).setPosition(deckCircle.get(5).getX() + ((i - 5) * xJump),
					deckCircle.get(5).getY() + ((i - 5) * yJump));

		}

		// The lower arms start from cards 10 and 15 near the bottom of the play area.
		deckCircle.get(10).setPosition(camera.getWidth() / 2f - dimCardWidth,
				playRect.getY() + playRect.getHeight() - ((dimCardWidth / 2f) + dimCardHeight));
		deckCircle
				.get(14)
				.setPosition(
						camera.getWidth() / 2f - dimCardWidth
								- (dimCardWidth / 5f),
						tempRect.getY() + tempRect.getHeight() - ((dimCardHeight) / 3f));

		// xJump and yJump are reassigned here for the lower arms, measured from card 14 to card
		// 10.
		xJump = (deckCircle.get(10).getX() - deckCircle.get(14).getX())
				/ (4f);
		yJump = (deckCircle.get(10).getY() - deckCircle.get(14).getY())
				/ (4f);

		float x = deckCircle.get(10).getX();
		float oppSide2 = (dimCardWidth / 2f) + x - (deckCircle.get(14).getX() + (dimCardWidth / 2f));
		float y = deckCircle.get(10).getY();
		float adjSide2 = (dimCardHeight / 2f) + y - (deckCircle.get(14).getY() + (dimCardHeight / 2f));
		

		double oppAdj2   = (double) oppSide2 / (double) adjSide2;
		
		float angleDeg2 = (float) Math.toDegrees(Math.atan(oppAdj2));

		deckCircle.get(10).setRotation(-angleDeg2);
		deckCircle.get(14).setRotation(-angleDeg2);

		for (int i = 11; i <= 13; i++) {

			deckCircle.get(i).setRotation(-angleDeg2);
			deckCircle.get(i).setPosition((deckCircle.get(14).getX() + ((i - 10) * xJump)),
					(deckCircle.get(14).getY() + ((i - 10) * yJump)));

		}

		deckCircle.get(15).setPosition(
				camera.getWidth() / 2f,
				playRect.getY() + playRect.getHeight()
						- ((dimCardWidth / 2f) + dimCardHeight));
		deckCircle.get(19).setPosition(
				camera.getWidth() / 2f + (dimCardWidth / 5f),
				tempRect.getY() - ((dimCardHeight) / 3f));

		deckCircle.get(15).setRotation(angleDeg2);
		deckCircle.get(19).setRotation(angleDeg2);

		for (int i = 16; i <= 18; i++) {

			deckCircle.get(i).setRotation(angleDeg2);
			deckCircle.get(i).setPosition((deckCircle.get(15).getX() + ((i - 15) * xJump)),
					(deckCircle.get(15).getY() - ((i - 15) * yJump)));

		}

		// Card 4 is turned a further 180°. The values below estimate, in straight-line steps per
		// degree, where a card's lower corner lands after turning by angleDeg.
		float currentRot = deckCircle.get(4).getRotation();

		float xPointRightCard = deckCircle.get(4).getX();
		float yPointRightCard = deckCircle.get(4).getY();

		deckCircle.get(4).setRotation(180f + currentRot);

		float initiAt0Deg = deckCircle.get(4).getX() + (dimCardWidth);
		float xAt90Deg = deckCircle.get(4).getX() - (dimCardHeight - dimCardWidth) / 2f;

		// With w = 60 and h = 90, xAt90Deg is x4 - 15 and initiAt0Deg is x4 + 60, so the step is
		// 75 / 90 ≈ 0.83 px per degree.
		float xStepPerDeg = (initiAt0Deg - xAt90Deg) / (90f);

		// The card centre plus half the diagonal, the lowest a corner reaches in any turn: 108.2 /
		// 2 ≈ 54.1 px below the centre for a 60 by 90 card.
		float yLongestPoint = (float) (.5 * dimCardHypot) + (deckCircle.get(4).getY() + (dimCardHeight / 2f));

		float yInitiAt0Deg = deckCircle.get(4).getY() + dimCardHeight;
		
		float yAt90Deg = deckCircle.get(4).getY()
				+ (dimCardHeight - (dimCardHeight - dimCardWidth) / 2f);

		float oppSide_rot = dimCardWidth;
		float adjSide_rot = dimCardHeight;
		double oppAdj_rot   = (double) oppSide_rot / (double) adjSide_rot;
		// The angle at which the diagonal stands vertical: atan(60 / 90) ≈ 33.7° for the same
		// card.
		float angHypVert90 = (float) Math.toDegrees(Math.atan(oppAdj_rot));

		float yStepPerDeg;
		// Below that angle the estimate climbs from the 0° bottom edge to yLongestPoint; otherwise
		// it starts from the 90° bottom edge.
		if(angleDeg < angHypVert90){
			yStepPerDeg = (yLongestPoint - yInitiAt0Deg) / (angHypVert90);
		} else {
			yStepPerDeg = (yLongestPoint - yAt90Deg) / (90f - angHypVert90);
			float flankPosition = ((angleDeg - angHypVert90) * yStepPerDeg);
		}
		
		// Card 20 goes at the estimated corner, shifted left by one card width.
		deckCircle.get(20).setPosition(initiAt0Deg - (angleDeg * xStepPerDeg) - dimCardWidth, (angleDeg * yStepPerDeg) + yInitiAt0Deg );

		deckCircle.get(27).setPosition(playRect.getX() + (dimCardWidth / 2f),
				yCenterCoordDeckCircle - ((2f) * dimCardHeight) / 3f);

		float xStepAbove = (initiAt0Deg - (angleDeg * xStepPerDeg) - (deckCircle.get(27).getX() + dimCardWidth)) / (7f);

		float yStepAbove = ((deckCircle.get(27).getY() + dimCardHeight) - ((angleDeg * yStepPerDeg) + yInitiAt0Deg)) / (7f);

			
				float y4 = deckCircle.get(27).getY();
				float oppSideLeftAbove = (y4  +  dimCardHeight)- deckCircle.get(20).getY();
				float x4 = deckCircle.get(20).getX();
				float adjSideLeftAbove = dimCardWidth + x4 - (deckCircle.get(27).getX() + dimCardWidth);
				// atan gives the angle of the line from card 27's bottom to card 20's top against
				// the horizontal. Subtracting it from 90° measures that line from the vertical.
				float angleDegLeftAbove = 90 - (float) Math.toDegrees(Math.atan((double) oppSideLeftAbove / (double) adjSideLeftAbove));
				
				float cosLength = (float) (dimCardHeight * Math.cos(Math.toRadians(angleDegLeftAbove)));
				float sinLength = (float) (dimCardHeight *Math.sin(Math.toRadians(angleDegLeftAbove)));
				
				// Seven equal steps from card 27 to card 20; cards 21 to 26 take steps 1 to 6
				// below.
				float xFlankJumpLeft = (initiAt0Deg - (angleDeg * xStepPerDeg) - dimCardWidth - deckCircle.get(27).getX()) / 7f;
				float yFlankJumpLeft = (deckCircle.get(27).getY() - deckCircle.get(20).getY()) / 7f;
				
				
				
				// Before both cards turn by angleDegLeftAbove, their rotation centres move half a
				// card right, and half a card up for card 20 or down for card 27.
				deckCircle.get(20).setRotationCenter(deckCircle.get(20).getRotationCenterX() + (dimCardWidth / 2),
						deckCircle.get(20).getRotationCenterY() - (dimCardHeight / 2));
				
				deckCircle.get(27).setRotationCenter(deckCircle.get(27).getRotationCenterX() + (dimCardWidth / 2),
						deckCircle.get(27).getRotationCenterY() + (dimCardHeight / 2));
				
				deckCircle.get(20).setRotation(angleDegLeftAbove);
				deckCircle.get(27).setRotation(angleDegLeftAbove);
				
				
				for(int i = 21; i <= 26; i++){
					
					float adjSider = ((deckCircle.get(27).getY() - ((i - 20) * yFlankJumpLeft)) - ((angleDeg * yStepPerDeg) + yInitiAt0Deg));
					
					float flankOffset = (float)Math.tan(Math.toRadians(angleDegLeftAbove)) * adjSider + dimCardWidth;
					
					deckCircle.get(i).setPosition((deckCircle.get(27).getX() + ((i - 20) * xFlankJumpLeft)), 
							(deckCircle.get(27).getY() - ((i - 20) * yFlankJumpLeft)));
				
					
				}

			// guide lines for the left flank
			float xPos = deckCircle.get(20).getX() + dimCardWidth - (float)(Math.tan(Math.toRadians(angleDegLeftAbove)) * (dimCardHeight / 4));
			line1 = new Line(deckCircle.get(20).getX() + dimCardWidth, 
					deckCircle.get(27).getY() - yFlankJumpLeft,
					xPos,
					deckCircle.get(27).getY() - yFlankJumpLeft, 
					vbom);
			
			float adjSider2 = 2 * yFlankJumpLeft;
			float xPos2 = deckCircle.get(20).getX() + dimCardWidth - (float)Math.tan(Math.toRadians(angleDegLeftAbove)) * adjSider2;
			line2 = new Line(deckCircle.get(20).getX() + dimCardWidth, 
					deckCircle.get(27).getY() - 2 * yFlankJumpLeft,
					xPos2,
					deckCircle.get(27).getY() - 2 * yFlankJumpLeft, 
					vbom);
			
			float adjSider3 = 3 * yFlankJumpLeft;
			float xPos3 = deckCircle.get(20).getX() + dimCardWidth - (float)Math.tan(Math.toRadians(angleDegLeftAbove)) * adjSider3;
			line3 = new Line(deckCircle.get(20).getX() + dimCardWidth, 
					deckCircle.get(27).getY() - 3 * yFlankJumpLeft,
					xPos3,
					deckCircle.get(27).getY() - 3 * yFlankJumpLeft, 
					vbom);
			
			
			float adjSider4 = 4 * yFlankJumpLeft;
			float xPos4 = deckCircle.get(20).getX() + dimCardWidth - (float)Math.tan(Math.toRadians(angleDegLeftAbove)) * adjSider4;
			line4 = new Line(deckCircle.get(20).getX() + dimCardWidth, 
					deckCircle.get(27).getY() - 4 * yFlankJumpLeft,
					xPos4,
					deckCircle.get(27).getY() - 4 * yFlankJumpLeft, 
					vbom);
			
			float adjSider5 = (deckCircle.get(27).getY() - 5 * yFlankJumpLeft) - ((angleDeg * yStepPerDeg) + yInitiAt0Deg);
			float xPos5 = deckCircle.get(20).getX() + dimCardWidth - (float)Math.tan(Math.toRadians(angleDegLeftAbove)) * adjSider5;
			line5 = new Line(deckCircle.get(20).getX() + dimCardWidth, 
					deckCircle.get(27).getY() - 5 * yFlankJumpLeft,
					xPos5,
					deckCircle.get(27).getY() - 5 * yFlankJumpLeft, 
					vbom);
			
			float adjSider6 = (deckCircle.get(27).getY() - 6 * yFlankJumpLeft) - ((angleDeg * yStepPerDeg) + yInitiAt0Deg);
			float xPos6 = deckCircle.get(20).getX() + dimCardWidth - (float)Math.tan(Math.toRadians(angleDegLeftAbove)) * adjSider6;
			line6 = new Line(deckCircle.get(20).getX() + dimCardWidth, 
					deckCircle.get(27).getY() - 6 * yFlankJumpLeft,
					xPos6,
					deckCircle.get(27).getY() - 6 * yFlankJumpLeft, 
					vbom);
			
			
			float adjSider7 = (deckCircle.get(27).getY() - 7 * yFlankJumpLeft) - ((angleDeg * yStepPerDeg) + yInitiAt0Deg);
			float xPos7 = deckCircle.get(20).getX() + dimCardWidth - (float)Math.tan(Math.toRadians(angleDegLeftAbove)) * adjSider7;
			line7 = new Line(deckCircle.get(20).getX() + dimCardWidth, 
					deckCircle.get(27).getY() - 7 * yFlankJumpLeft,
					xPos7,
					deckCircle.get(27).getY() - 7 * yFlankJumpLeft, 
					vbom);
		 	
			// All seven guide lines are drawn 3 px wide in pink.
			line1.setLineWidth(3f);
			line2.setLineWidth(3f);
			line3.setLineWidth(3f);
			line4.setLineWidth(3f);
			line5.setLineWidth(3f);
			line6.setLineWidth(3f);
			line7.setLineWidth(3f);

			line1.setColor(Color.PINK);
			line2.setColor(Color.PINK);
			line3.setColor(Color.PINK);
			line4.setColor(Color.PINK);
			line5.setColor(Color.PINK);
			line6.setColor(Color.PINK);
			line7.setColor(Color.PINK);

			float oppSide9 = deckCircle.get(28).getY() - deckCircle.get(35).getY();
			float adjSide9 = (deckCircle.get(28).getX()) - (deckCircle.get(35).getX());
			
			// Cards 29 to 34 are turned by 90° plus the angle of the line between cards 28 and 35.
			float angleDegLeftBelow =  (float) (90 + Math.toDegrees(Math.atan((double) oppSide9 / (double) adjSide9)));
			
			for(int i = 29; i <= 34; i++){
				
				deckCircle.get(i).setRotation(angleDegLeftBelow);
			
			}
			
			float xStepBelow = (deckCircle.get(43).getX() - deckCircle.get(36).getX()) / 7;
			float yStepBelow = (deckCircle.get(43).getY() - deckCircle.get(36).getY()) / 7;
			
			for(int i = 37; i<=42; i++){
			}
			
			for(int i = 45; i <= 50; i++){
			}
	}

	/**
	 * Preference numbers map to these through getDeckLayoutInUse, not by ordinal: 1 is RECT
	 * although CIRCLE is declared first.
	 */
	private enum DeckCircleLayouts {
		CIRCLE,
		RECT,
		DIAMOND,
		HEART,
		CLUB,
		STAR
	}

}
