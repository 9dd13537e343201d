/*
 * Builds the options screen, where the player picks a deck layout, switches game sounds and key
 * tones on or off, and chooses a game level. createScene first caches the stored preferences in
 * fields. It then creates labels, buttons and tick sprites, places them on a grid derived from the
 * camera width, and puts the ticks over the current choices. Click listeners write the new value
 * back as a decimal string through changePrefSetting_ and move, show or hide a tick, with the tap
 * sound gated by the cached key tones flag. The back key returns to the menu scene.
 */
package com.lantator.kaufiti;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;

/**
 * Scene whose option state lives in the cached initVal fields below; the click listeners read and
 * update them so a toggle knows the current value without rereading preferences each time.
 */
public class SceneOptions extends BaseScene {
    // instance variables
    private Text txtGameLayout;
    private Text txtGameSounds;
    private Text txtGameKeyTones;
    private Text txtGameLevel;

    /**
     * Texture sizes of the layout and checkbox sprites, read once in createScene and used both to
     * place buttons and to center ticks on them.
     */
    private float dimLayOptSpritesWid;
    private float dimLayOptSpritesHei;
    private float dimCheckboxOptSpritesHei;
    private float dimCheckboxOptSpritesWid;

    /**
     * Ticks marking current choices: mTICKLay and mTICKLevel are moved between buttons, while
     * mTICKSou and mTICKTones stay on one checkbox and are only shown or hidden.
     */
    private Sprite mTICKLay;
    private Sprite mTICKSou;
    private Sprite mTICKTones;
    private Sprite mTICKLevel;

    private ButtonSprite mSprLayCircle;
    private ButtonSprite mSprLayRect;
    private ButtonSprite mSprLayDiam;
    private ButtonSprite mSprLayHeart;
    private ButtonSprite mSprLayClub;
    private ButtonSprite mSprLayStar;

    private ButtonSprite mButSound;
    private ButtonSprite mButKeytones;

    private ButtonSprite mButLevel0;
    private ButtonSprite mButLevel1;
    private ButtonSprite mButLevel2;

    /**
     * Filled by setInitOptionValues. Sound, key tones and level are updated by the listeners so
     * the next click can toggle or skip a repeated write; the layout value is only read when
     * placing the first tick.
     */
    private int initValKeyLayout;
    private boolean initValSoundOn;
    private boolean initValKeyTones;
    private int initValGameLevel;

    /**
     * Yellow frames behind the option groups, attached before the buttons and ticks so those draw
     * on top.
     */
    private Rectangle recLayo_;
    private Rectangle recSou_;
    private Rectangle recKeyT_;

    @Override
    public void createScene() {
        // Must run first, because the listeners and setInitTicksTickPositions read the cached
        // values it fills.
        setInitOptionValues();

        // set a plain colored background
        setBackground(new Background(new Color(22, 22, 22)));
        // get the width of optionLayout textures
        dimLayOptSpritesWid = resourceController.opLayCircleRegion.getWidth();
        dimLayOptSpritesHei = resourceController.opLayCircleRegion.getHeight();
        dimCheckboxOptSpritesHei = resourceController.opCheckboxRegion.getHeight();
        dimCheckboxOptSpritesWid = resourceController.opCheckboxRegion.getWidth();

        // Labels start at (0,0) and are positioned further down, since the layout math needs the
        // label height.
        txtGameLayout = new Text(0, 0, resourceController.howToPlayFont, "Deck Layout", vbom);
        txtGameSounds = new Text(0, 0, resourceController.howToPlayFont, "Game Sounds", vbom);
        txtGameKeyTones = new Text(0, 0, resourceController.howToPlayFont, "Key Tones", vbom);
        txtGameLevel = new Text(0, 0, resourceController.howToPlayFont, "Game Level", vbom);

        // initiate the muted ticks (only the ones for Sound and KeyTones are mute at the
        // moment depending on the user preferences
        mTICKLay = new Sprite(0, 0, resourceController.opTICK, vbom);
        mTICKSou = new Sprite(0, 0, resourceController.opTICK, vbom);
        mTICKSou.setVisible(false);
        mTICKTones = new Sprite(0, 0, resourceController.opTICK, vbom);
        mTICKTones.setVisible(false);
        mTICKLevel = new Sprite(0,0, resourceController.opTICK, vbom);

        // initiate the Buttons for Layout Selection
        mSprLayCircle = new ButtonSprite(0, 0, resourceController.opLayCircleRegion, vbom,
                new ButtonSprite.OnClickListener() {
                    @Override
                    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                        playSound(resourceController.buttonTap);
                        // Moves the layout tick over this button, then stores layout value 2.
                        // Stored values do not follow screen order: circle 2, rectangle 1, diamond
                        // 3, heart 4, club 5, star 6.
                        setTickPosToButton(pButtonSprite); changePrefSetting_(1, 2);
                    }
                });

        mSprLayRect = new ButtonSprite(0, 0, resourceController.opLayRectRegion, vbom,
                new ButtonSprite.OnClickListener() {
                    @Override
                    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                        playSound(resourceController.buttonTap);
                        setTickPosToButton(pButtonSprite); changePrefSetting_(1,1);
                    }
                });

        mSprLayDiam = new ButtonSprite(0,0, resourceController.opLayDiamondRegion, vbom,
                new ButtonSprite.OnClickListener() {
                    @Override
                    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                        playSound(resourceController.buttonTap);
                        setTickPosToButton(pButtonSprite); changePrefSetting_(1, 3);
                    }
                });

        mSprLayHeart = new ButtonSprite(0,0, resourceController.opLayHeartRegion, vbom,
                new ButtonSprite.OnClickListener() {
                    @Override
                    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                        playSound(resourceController.buttonTap);
                        setTickPosToButton(pButtonSprite); changePrefSetting_(1,4);
                    }
                });

        mSprLayClub = new ButtonSprite(0,0, resourceController.opLayClubRegion, vbom,
                new ButtonSprite.OnClickListener() {
                    @Override
                    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                        playSound(resourceController.buttonTap);
                        setTickPosToButton(pButtonSprite); changePrefSetting_(1,5);
                    }
                });

        mSprLayStar = new ButtonSprite(0,0, resourceController.opLayStarRegion, vbom,
                new ButtonSprite.OnClickListener() {
                    @Override
                    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                        playSound(resourceController.buttonTap);
                        setTickPosToButton(pButtonSprite); changePrefSetting_(1,6);
                    }
                });

        // Onsound Buttons init
        mButSound = new ButtonSprite(0,0, resourceController.opCheckboxRegion, vbom,
                new ButtonSprite.OnClickListener() {
                    @Override
                    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                        playSound(resourceController.buttonTap);
                        // Flips the sound option: 1 is stored for on and 2 for off, matching
                        // setInitOptionValues, which treats anything but 1 as off. The tap sound
                        // above depends on key tones, not on this option.
                        if (initValSoundOn) {
                            changePrefSetting_(2, 2);
                            mTICKSou.setVisible(false);
                            initValSoundOn = false;
                        } else {
                            changePrefSetting_(2, 1);
                            mTICKSou.setVisible(true);
                            initValSoundOn = true;
                        }
                    }
                });

        // Keytones Button Init
        mButKeytones = new ButtonSprite(0,0, resourceController.opCheckboxRegion, vbom,
                new ButtonSprite.OnClickListener() {
                    @Override
                    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                        // change the keyTones boolean in the preferences accordingly
                        if (initValKeyTones) {
                            // Turning off plays no tap, and the cached flag is reread from the
                            // just-committed preference, so it becomes false.
                            changePrefSetting_(3, 2);
                            initValKeyTones = getKeyTonesBool();
                            mTICKTones.setVisible(false);
                        } else {
                            // Turning on writes and rereads the preference before playSound, so
                            // the cached flag is already true and the tap is heard; swapping these
                            // steps would leave this click silent.
                            changePrefSetting_(3, 1);
                            initValKeyTones = getKeyTonesBool();
                            playSound(resourceController.buttonTap);
                            mTICKTones.setVisible(true);
                        }
                    }
                });

        // Level Selection Button Init
        mButLevel0 = new ButtonSprite(0,0, resourceController.opLevel0, vbom,
                new ButtonSprite.OnClickListener() {
                    @Override
                    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                        playSound(resourceController.buttonTap);
                        // Writes only when a different level is picked; a repeat click just
                        // replays the tap and recenters the tick.
                        if (initValGameLevel != 0) {
                            changePrefSetting_(4, 0);
                            initValGameLevel = 0;
                        }
                        // Centers the level tick using the opLevel1 width and the checkbox height,
                        // e.g. a 100 px wide level texture and a 20 px tick put the tick 40 px
                        // right of the button's x.
                        mTICKLevel.setPosition((mButLevel0.getX() + (resourceController.opLevel1.getWidth()- resourceController.opTICK.getWidth()) /2),
                                (mButLevel0.getY() +  (dimCheckboxOptSpritesHei- resourceController.opTICK.getHeight()) /2));
                    }
                });

        mButLevel1 = new ButtonSprite(0,0, resourceController.opLevel1, vbom,
                new ButtonSprite.OnClickListener() {
                    @Override
                    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                        playSound(resourceController.buttonTap);
                        if (initValGameLevel != 1) {
                            changePrefSetting_(4, 1);
                            initValGameLevel = 1;
                        }
                        mTICKLevel.setPosition((mButLevel1.getX() + (resourceController.opLevel1.getWidth()- resourceController.opTICK.getWidth()) /2),
                                (mButLevel1.getY() +  (dimCheckboxOptSpritesHei- resourceController.opTICK.getHeight()) /2));
                    }
                });

        mButLevel2 = new ButtonSprite(0,0, resourceController.opLevel2, vbom,
                new ButtonSprite.OnClickListener() {
                    @Override
                    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                        playSound(resourceController.buttonTap);
                        if (initValGameLevel != 2) {
                            changePrefSetting_(4, 2);
                            initValGameLevel = 2;
                        }
                        mTICKLevel.setPosition((mButLevel2.getX() + (resourceController.opLevel1.getWidth()- resourceController.opTICK.getWidth()) /2),
                                (mButLevel2.getY() +  (dimCheckboxOptSpritesHei- resourceController.opTICK.getHeight()) /2));
                    }
                });

       // placing the buttons (measuring the heights, too. for text alignment
        float yPosLaySpr_ = 40 + txtGameLayout.getHeight() + 20;
        float heightText  = txtGameLayout.getHeight();
        // Camera width is split into six equal columns and realXPoint centers a sprite in one;
        // e.g. width 480 and sprite width 60 give 80 px columns and an offset of 10, so circle
        // sits at x 10, rectangle at 90 and star at 410.
        float realXPoint = (camera.getWidth()/6 - dimLayOptSpritesWid) /2;
        mSprLayCircle.setPosition(realXPoint, yPosLaySpr_);
        mSprLayRect.setPosition(camera.getWidth()/6 + realXPoint,yPosLaySpr_);
        mSprLayDiam.setPosition(camera.getWidth()/6*2 + realXPoint,yPosLaySpr_);
        mSprLayHeart.setPosition(camera.getWidth()/6*3 + realXPoint,yPosLaySpr_);
        mSprLayClub.setPosition(camera.getWidth()/6*4 + realXPoint,yPosLaySpr_);
        mSprLayStar.setPosition(camera.getWidth()/6*5 + realXPoint,yPosLaySpr_);
        // Text placement
        txtGameLayout.setPosition(mSprLayRect.getX(), 40);
        // The sound label starts 30 px below the layout row.
        txtGameSounds.setPosition(mSprLayRect.getX(), dimLayOptSpritesHei + yPosLaySpr_ + 30);
        // Each checkbox sits heightText plus 20 below its label, and the next label sits 50 px
        // below that checkbox; e.g. a 30 px label and a 40 px checkbox put key tones 140 px below
        // the sound label.
        txtGameKeyTones.setPosition(mSprLayRect.getX(), txtGameSounds.getY() + heightText + 20 + dimCheckboxOptSpritesHei + 50);
        txtGameLevel.setPosition(mSprLayRect.getX(), txtGameKeyTones.getY() + heightText + 20 + dimCheckboxOptSpritesHei + 50);
        mButSound.setPosition(mSprLayRect.getX(), txtGameSounds.getY() +  heightText + 20);
        mButKeytones.setPosition(mSprLayRect.getX(), txtGameKeyTones.getY() +  heightText + 20);

        // Level buttons start 10 px below their label and run left to right with 10 px gaps,
        // stepping by the opLevel2 width, e.g. width 100 gives x 10, 120 and 230.
        float yPosLevelSpr_ = txtGameLevel.getY() +  heightText + 10;
        mButLevel0.setPosition(10, yPosLevelSpr_);
        mButLevel1.setPosition(20+resourceController.opLevel2.getWidth() , yPosLevelSpr_);
        mButLevel2.setPosition(30+resourceController.opLevel2.getWidth() *2, yPosLevelSpr_);

        // add boxes to the options
        recLayo_ = new Rectangle(txtGameLayout.getX() - 5, txtGameLayout.getY() -5,
                (mSprLayClub.getX() + dimLayOptSpritesWid + 5) - (mSprLayRect.getX() - 5),
                (mSprLayRect.getY() + dimLayOptSpritesHei + 5) - (txtGameLayout.getY() -5),
                vbom);
        recLayo_.setColor(Color.YELLOW);
        // Red 2 px divider 10 px above the buttons, inset 30 px from both frame edges.
        Line layLine__ = new Line(recLayo_.getX() + 30 , mSprLayRect.getY() -10,
                recLayo_.getX() + recLayo_.getWidth() - 30, mSprLayRect.getY() -10, vbom);
        layLine__.setColor(Color.RED);
        layLine__.setLineWidth(2);

        // The sound and key tones frames reuse the layout frame's x and width, so all three line
        // up and only their vertical span differs.
        recSou_ = new Rectangle(txtGameLayout.getX() - 5, txtGameSounds.getY() - 5,
                (mSprLayClub.getX() + dimLayOptSpritesWid + 5) - (mSprLayRect.getX() - 5),
                (mButSound.getY() + dimCheckboxOptSpritesHei + 5) - (txtGameSounds.getY() -5),
                vbom);
        recSou_.setColor(Color.YELLOW);
        // Dividers for the lower groups also take their ends from recLayo_, keeping them the same
        // length as the top one.
        Line layLineSou__ = new Line(recLayo_.getX() + 30 , mButSound.getY() -10,
                recLayo_.getX() + recLayo_.getWidth() - 30, mButSound.getY() -10, vbom);
        layLineSou__.setColor(Color.RED);
        layLineSou__.setLineWidth(2);

        recKeyT_ = new Rectangle(txtGameLayout.getX() - 5, txtGameKeyTones.getY() - 5,
                (mSprLayClub.getX() + dimLayOptSpritesWid + 5) - (mSprLayRect.getX() - 5),
                (mButKeytones.getY() + dimCheckboxOptSpritesHei + 5) - (txtGameKeyTones.getY() -5),
                vbom);
        recKeyT_.setColor(Color.YELLOW);
        Line layLineKey__ = new Line(recLayo_.getX() + 30 , mButKeytones.getY() -10,
                recLayo_.getX() + recLayo_.getWidth() - 30, mButKeytones.getY() -10, vbom);
        layLineKey__.setColor(Color.RED);
        layLineKey__.setLineWidth(2);

        // setting tick Positions and russian dolls (muted ticks) according to current prefernce
        // values
        setInitTicksTickPositions();

        // attach the boxes and their lines
        attachChild(recLayo_);
        // Children draw in attach order, so frames and dividers attached here stay beneath
        // everything attached after them.
        attachChild(layLine__);
        attachChild(recSou_);
        attachChild(layLineSou__);
        attachChild(recKeyT_);
        attachChild(layLineKey__);

        // a) Register the Scenes callback touch listener
        registerTouchArea(mSprLayRect);
        // b) attach the elements to the scene
        attachChild(mSprLayRect);

        // a) Register the Scenes callback touch listener
        registerTouchArea(mSprLayDiam);
        // b) attach the elements to the scene
        attachChild(mSprLayDiam);

        // Labels are attached after the frames so they draw over the yellow fill.
        attachChild(txtGameLayout);
        attachChild(txtGameSounds);
        attachChild(txtGameKeyTones);

        // A ButtonSprite's OnClickListener only fires once the sprite is registered as a touch
        // area; attaching it just draws it.
        registerTouchArea(mButSound);
        attachChild(mButSound);
        registerTouchArea(mButKeytones);
        attachChild(mButKeytones);

        // Ticks are attached last so they draw on top of the buttons they mark.
        attachChild(mTICKLay);
        attachChild(mTICKSou);
        attachChild(mTICKTones);

    }

    /*
     * a method to set the layout ticks on the buttons
    */
    private void setTickPosToButton(ButtonSprite pButtonSprite) {
        // Centers the layout tick on the given button with half the size difference as offset,
        // e.g. a 60 px sprite and a 20 px tick put the tick 20 px in from the button's corner.
        mTICKLay.setPosition((pButtonSprite.getX() + (dimLayOptSpritesWid - resourceController.opTICK.getWidth()) / 2),
                (pButtonSprite.getY() + (dimLayOptSpritesHei - resourceController.opTICK.getHeight()) / 2));
    }


    private void setInitOptionValues() {
        // All four options are stored as strings and parsed to int, so stored values must be
        // numeric; missing keys fall back to layout 1, sound on, key tones on and level 0.
        final SharedPreferences appPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // read the initial Layout option preference.
        initValKeyLayout = Integer.parseInt(appPrefs.getString("key_deck_layout", "1"));
        // read the Sound option
        initValSoundOn = (Integer.parseInt(appPrefs.getString("key_sounds", "1")) == 1);
        // read the keytones boolean
        initValKeyTones = (Integer.parseInt(appPrefs.getString("key_tones", "1")) == 1);
        // read the initial Level preference
        initValGameLevel = Integer.parseInt(appPrefs.getString("key_game_level", "0"));

    }

    /**
     * Must run after the buttons are positioned because it copies their coordinates; a layout
     * outside 1 to 6 or a level outside 0 to 2 leaves that tick where it was created, at (0,0).
     */
    private void setInitTicksTickPositions() {
        // set the positions of the TICKS according to the init values
        switch (initValKeyLayout) {
            case 1:  // rectangulars are chosen
                mTICKLay.setPosition( (mSprLayRect.getX() + (dimLayOptSpritesWid - resourceController.opTICK.getWidth()) / 2),
                        (mSprLayRect.getY() + (dimLayOptSpritesHei - resourceController.opTICK.getHeight()) / 2));
                break;
            case 2:  // circulars are chosen
                mTICKLay.setPosition( (mSprLayCircle.getX() + (dimLayOptSpritesWid - resourceController.opTICK.getWidth()) / 2),
                        (mSprLayCircle.getY() + (dimLayOptSpritesHei - resourceController.opTICK.getHeight()) / 2));
                break;
            case 3: // diamond suite is chosen
                mTICKLay.setPosition( (mSprLayDiam.getX() + (dimLayOptSpritesWid - resourceController.opTICK.getWidth()) / 2),
                        (mSprLayDiam.getY() + (dimLayOptSpritesHei - resourceController.opTICK.getHeight()) / 2));
                break;
            case 4: // the heart are chosen
                mTICKLay.setPosition( (mSprLayHeart.getX() + (dimLayOptSpritesWid - resourceController.opTICK.getWidth()) / 2),
                        (mSprLayHeart.getY() + (dimLayOptSpritesHei - resourceController.opTICK.getHeight()) / 2));
                break;
            case 5: // clubs are chosen
                mTICKLay.setPosition( (mSprLayClub.getX() + (dimLayOptSpritesWid - resourceController.opTICK.getWidth()) / 2),
                        (mSprLayClub.getY() + (dimLayOptSpritesHei - resourceController.opTICK.getHeight()) / 2));
                break;
            case 6:// the stars are chosen
                mTICKLay.setPosition( (mSprLayStar.getX() + (dimLayOptSpritesWid - resourceController.opTICK.getWidth()) / 2),
                        (mSprLayStar.getY() + (dimLayOptSpritesHei - resourceController.opTICK.getHeight()) / 2));
                break;
            default:
                break;
        }

        // The sound and key tones ticks always sit on their checkbox; only their visibility
        // reflects the option, so later clicks just toggle visibility.
        mTICKSou.setPosition((mButSound.getX() + (dimCheckboxOptSpritesWid - resourceController.opTICK.getWidth()) / 2),
                (mButSound.getY() + (dimCheckboxOptSpritesHei - resourceController.opTICK.getHeight()) / 2));
        if (initValSoundOn) {
            mTICKSou.setVisible(true);
        } else {
            mTICKSou.setVisible(false);
        }

        mTICKTones.setPosition((mButKeytones.getX() + (dimCheckboxOptSpritesWid - resourceController.opTICK.getWidth()) / 2),
                (mButKeytones.getY() + (dimCheckboxOptSpritesHei - resourceController.opTICK.getHeight()) / 2));
        if (initValKeyTones) {
            mTICKTones.setVisible(true);
        } else {
            mTICKTones.setVisible(false);
        }

        switch (initValGameLevel) {
            case 0:
                // At startup the level tick is centered with the checkbox texture size.
                mTICKLevel.setPosition((mButLevel0.getX() + (dimCheckboxOptSpritesWid - resourceController.opTICK.getWidth()) / 2),
                        (mButLevel0.getY() + (dimCheckboxOptSpritesHei - resourceController.opTICK.getHeight()) / 2));
                break;
            case 1:
                mTICKLevel.setPosition((mButLevel1.getX() + (dimCheckboxOptSpritesWid - resourceController.opTICK.getWidth()) / 2),
                        (mButLevel1.getY() + (dimCheckboxOptSpritesHei - resourceController.opTICK.getHeight()) / 2));
                break;
            case 2:
                mTICKLevel.setPosition((mButLevel2.getX() + (dimCheckboxOptSpritesWid - resourceController.opTICK.getWidth()) / 2),
                        (mButLevel2.getY() + (dimCheckboxOptSpritesHei - resourceController.opTICK.getHeight()) / 2));
                break;
            default:
                break;


        }
    }

    // plays the sound only when key tones are enabled
    private void playSound(Sound sound) {
        // Uses the cached flag, so it follows the latest toggle without reading preferences.
        if (initValKeyTones) {
            sound.play();
        }
    }

    private boolean getKeyTonesBool() {
        // Rereads the stored key tones value, with a missing key counting as on; the key tones
        // listener calls it right after writing to refresh its cached flag.
        final SharedPreferences appPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
        return (Integer.parseInt(appPrefs.getString("key_tones", "1")) == 1);
    }

    /** method to save option changes into the preferences */
    private void changePrefSetting_(int prefKey, int value) {
        // prefKey picks the option: 1 layout, 2 sounds, 3 key tones, 4 game level; any other key
        // writes nothing. Values go in as decimal strings so setInitOptionValues can parse them
        // back.
        final SharedPreferences appPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
        final SharedPreferences.Editor prefsEditor = appPrefs.edit();
        switch (prefKey) {
            case 1: // layout settings
                prefsEditor.putString("key_deck_layout", Integer.toString(value));
                // commit writes synchronously, so a read straight after, such as getKeyTonesBool,
                // already sees the new value.
                prefsEditor.commit();
                break;
            case 2:
                prefsEditor.putString("key_sounds", Integer.toString(value));
                prefsEditor.commit();
                break;
            case 3:
                prefsEditor.putString("key_tones", Integer.toString(value));
                prefsEditor.commit();
                break;
            case 4:
                prefsEditor.putString("key_game_level", Integer.toString(value));
                prefsEditor.commit();
                break;
            default:
                break;
        }

    }

    @Override
    public SceneController.SceneType getSceneType() {
        return SceneController.SceneType.SCENE_OPTIONS;
    }

    /**
     * Left empty, so disposing this scene releases nothing itself.
     */
    @Override
    public void disposeScene() {
    }

    //the default back key behavior
    @Override
    public void onBackKeyPressed() {
        // Back returns to the menu scene; every change was committed when clicked, so nothing
        // needs saving here.
        SceneController.getInstance().loadMenuScene(engine);
    }



}
