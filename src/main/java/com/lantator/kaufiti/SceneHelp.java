/*
 * Builds a scrollable help page: a fixed black header bar with a centred title, a word-wrapped
 * body text, and plain rectangles at the top and bottom edges. Children are drawn in the order
 * they are attached, so the body text goes on first and the header and masking strips are drawn
 * over it while it scrolls. A touch listener moves the body text 10 units per move event, between
 * an upper and a lower bound. The back key returns to the main menu.
 */
package com.lantator.kaufiti;

import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public class SceneHelp extends BaseScene {
	private static final float AUTOWRAP_WIDTH = 380;
	private Text mText;
	private Line mLeft;
	private Line mRight;
	private float initPos = 0;
	
	@Override
	public void createScene() {
		setBackground(new Background(new Color(22, 22, 22)));
		
		String headerStr = "HOW TO PLAY";
		
		Text header = new Text(2, 0, resourceController.howToPlayFont, headerStr, vbom);
		final float headerH = header.getHeight();
		final float headerW = header.getWidth();
		
		// Full camera width and 20 high at the top edge; attached after mText, so scrolled text
		// passes under it.
		final Rectangle rectMasking = new Rectangle(0, 0, camera.getWidth(), 20, vbom);
		
		// Inset 50 on each side and 15 from the top, with 15 of padding above and below the title
		// (hence the extra 30).
		Rectangle rectHeader = new Rectangle(50, 15, camera.getWidth() - 100, headerH + 30, vbom);
		rectHeader.setColor(Color.BLACK);
		
		Rectangle rectMaskingBelow = new Rectangle(50, camera.getHeight() - 20, camera.getWidth() - 100, 20, vbom);
		rectMaskingBelow.setColor(Color.WHITE);
		
		Line lineBorderBelow = new Line(rectMaskingBelow.getX(), rectMaskingBelow.getY(), rectMaskingBelow.getX() + rectMaskingBelow.getWidth(), rectMaskingBelow.getY(), vbom);
		lineBorderBelow.setLineWidth(2);
		lineBorderBelow.setColor(Color.RED);
		
		// Vertically this gives (headerH + 30)/2 - headerH/2 + 15 = 30, so the title sits 15 below
		// the bar's top at 15.
		header.setPosition((camera.getWidth()/2) - (headerW/2), (rectHeader.getHeight()/2) - (headerH/2) + 15);
		
		// Starts 10 below the header bar, at headerH + 55. It wraps at 380 wide and has room for
		// 2000 characters, so the help string must stay within that.
		mText = new Text(50, rectHeader.getHeight() + rectHeader.getY() + 10, resourceController.howToPlayFont, "", 2000, new TextOptions(AutoWrap.WORDS, AUTOWRAP_WIDTH, HorizontalAlign.LEFT), vbom);
        
        // Both lines start at x 0 and are only moved to their real positions by updateText.
        mLeft = new Line(0, 0, 0, camera.getHeight(), this.vbom);
        mRight = new Line(0, 0, 0, camera.getHeight(), this.vbom);
        
        attachChild(mLeft);
        attachChild(mRight);

        // As children of mText these lines scroll with it, marking the text's x 0 and the 380 wrap
        // width.
        final Line leftBreakLine = new Line(0, 0, 0, camera.getHeight(), vbom);
        leftBreakLine.setLineWidth(2);
        mText.attachChild(leftBreakLine);
        final Line rightBreakLine = new Line(AUTOWRAP_WIDTH, 0, AUTOWRAP_WIDTH, camera.getHeight(), vbom);
        rightBreakLine.setLineWidth(2);
        mText.attachChild(rightBreakLine);
        
        // Filled before layout so mText's size and widest line are known when updateText positions
        // mLeft and mRight.
        updateText();
        attachChild(mText);
        attachChild(rectMasking);
        attachChild(rectHeader);
        attachChild(header);
        attachChild(rectMaskingBelow);
        attachChild(lineBorderBelow);
        
        setOnSceneTouchListener(new IOnSceneTouchListener() {

      		@Override
      		public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
      			int eventAction = pSceneTouchEvent.getAction();
      			
      			switch(eventAction) {
      				case TouchEvent.ACTION_DOWN:
      					// Remembers where the drag started so the next move event can tell its
      					// direction.
      					initPos = pSceneTouchEvent.getY();
      					break;
      				case TouchEvent.ACTION_MOVE:
      					// Scrolling only happens when the text is taller than the camera; shorter
      					// text stays put.
      					if(mText.getHeight() > camera.getHeight()) {
      						 // Dragging down moves the text down, but only while its top is at or
      						 // above the header bar's bottom. At its starting y (header bottom +
      						 // 10) it cannot move down at all.
      						 if(pSceneTouchEvent.getY() > initPos) {
   	      							if(((((mText.getY() + 10) > (rectHeader.getY() + rectHeader.getHeight() + 10))))) {
   	      								// Do not move!
   	   	      						} else {
   	   	      							mText.setPosition(mText.getX(), mText.getY() + 10);
   	   	      						}   							
      						 } else {
      							// Dragging up stops at y = -(height + 30 - cameraHeight). With a
      							// camera 480 high and text 1000 high that is -550, which leaves
      							// the text's bottom at 450, 30 above the screen edge.
      							if((mText.getY() - 10 < 0 - ((mText.getHeight() + 30) - camera.getHeight()))) {
      								// Do not move!
      							} else {
	  	      						mText.setPosition(mText.getX(), mText.getY() - 10);
      							}
      						}
      						
      						// Resetting after each step compares every move event with the
      						// previous one, so each event moves at most 10 whatever the finger
      						// distance.
      						initPos = pSceneTouchEvent.getY();
      					}
      					break;
      			}
      			// Every touch is reported as handled, including actions other than down and move.
      			return true;
      		}
        });
	}
	


	private void updateText(){
        final String howToP = "The ultimate goal of this game is to have no cards left in your hand. To make your move you grab a card in your hand that should be different from a different set of the four (Clubs, Diamonds, Hearts, Spades) than the card on the middle, except when there is no card on the center then you can pick any card of the four different sets. When the game begins, the 52 cards of the standard deck are laid out randomly around the center point. If a user picks a card that matches the card on the center, then the whole stack on the center is added to that user’s hand. A user has a better chance of finishing dropping all cards in his hand first when they have fewer cards added to their hand than the other player. In the case where the user has more cards in their hand than the other user,   the idea is to estimate the probability of the other user remaining with many cards of a certain set. And to drop your cards so that they push the user towards having all cards of that one deck and having no choice but dropping a card from the same set to that on the middle. Users start dropping cards from their hand when the cards laid out around the center are finished. The first user who empties their hand first is the WINNER!";
        mText.setText(howToP);
        
        // The outer lines are scene children, centred on the text block at its x and spaced by its
        // widest wrapped line.
        final float left = mText.getX() + (mText.getWidth() * 0.5f) - (mText.getLineWidthMaximum() * 0.5f);
        mLeft.setPosition(left, 0, left, camera.getHeight());
        final float right = mText.getX() + (mText.getWidth() * 0.5f) + (mText.getLineWidthMaximum() * 0.5f);
        mRight.setPosition(right, 0, right, camera.getHeight());
      }

	@Override
	public void onBackKeyPressed() {
		SceneController.getInstance().loadMenuScene(engine);
	}

	@Override
	public SceneController.SceneType getSceneType() {
		return SceneController.SceneType.SCENE_HELP;
	}

	@Override
	public void disposeScene() {

	}
	
}
