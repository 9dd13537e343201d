/*
 * Process-wide holder of the engine objects and of the texture regions, fonts and sounds that the
 * scenes draw or play. MainActivity must call prepareManager first, because every load method
 * reads activity and engine from those public fields. SceneController calls the matching
 * loadXResources before it constructs each scene, and scenes read the public region, font and
 * sound fields directly, so each field stays null until its loader has run. The built atlases stay
 * referenced, so the menu, game and options textures can be unloaded, and the menu textures
 * reloaded without being rebuilt.
 */
package com.lantator.kaufiti;

import java.io.IOException;

import android.graphics.Color;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourceController {
    // Instance of the resourceController
    private static final ResourceController INSTANCE = new ResourceController();

    // public references
    public Engine engine;
    public MainActivity activity;
    public Camera camera;
    public VertexBufferObjectManager vbom;

    // Splash screen
    private BitmapTextureAtlas splashTextureAtlas;
    /**
     * Set by loadSplashScreen and cleared again by unloadSplashScreen.
     */
    public ITextureRegion splashTextureRegion;

    // Game Resources
    private BuildableBitmapTextureAtlas menuTextureAtlas;
    public ITextureRegion menuPlayRegion;
    public ITextureRegion menuOptionsRegion;
    public ITextureRegion menuHelpRegion;
    public ITextureRegion menuResumeRegion;
    /**
     * Menu stroke font loaded by loadMenuFonts: size 50, antialiased, white glyphs with a 2-pixel
     * black outline.
     */
    public Font font;


    private BuildableBitmapTextureAtlas gameAtlas;
    private BuildableBitmapTextureAtlas inGameGfxAtlas;

    /**
     * Both loadHelpFonts (magenta) and loadOptionsFonts (red) assign this field, so the colour
     * comes from whichever ran last, and each call builds and loads a new 512x512 font texture.
     */
    public Font howToPlayFont;

    /**
     * Created by loadMenuAudio and again by loadOptionsAudio from the same tap asset, and each
     * call replaces the previous reference.
     */
    public Sound buttonTap;

    //Game sounds
    public Sound cardGrabbing;
    public Sound cardSliding;
    public Sound cardDropping;
    public Sound knock;

    //Game Options
    private BuildableBitmapTextureAtlas optionsTextureAtlas;
    public ITextureRegion opCheckboxRegion;
    public ITextureRegion opLayCircleRegion;
    public ITextureRegion opLayRectRegion;
    public ITextureRegion opLayDiamondRegion;
    public ITextureRegion opLayHeartRegion;
    public ITextureRegion opLayClubRegion;
    public ITextureRegion opLayStarRegion;
    public ITextureRegion opLevel0;
    public ITextureRegion opLevel1;
    public ITextureRegion opLevel2;
    public ITextureRegion opTICK;

    //Game textures
    public ITextureRegion mCenterPointRegion;
    public ITextureRegion mCardFaceDown;
    /**
     * The deck image is sliced into 13 columns by 4 rows, giving 52 tiles; tile indices run row by
     * row, so tile 14 is column 1 of row 1 (14 = 1*13 + 1).
     */
    public TiledTextureRegion mCardFaceTiledRegion;
    public ITextureRegion mYourTurn;
    public ITextureRegion mGameOverWin;
    public ITextureRegion mGameOverLost;
    public ITextureRegion mGameOverStale;
    public ITextureRegion uneCardLeft;
    public ITextureRegion mGameONewGButReg;
    public ITextureRegion mGameOCloseButReg;

    private BitmapTextureAtlas mBitmapTextureAtlas;


    // API Get all of the resources based on the activity
    public void loadMenuResources() {
        //menu graphics
        loadMenuGfx();
        //Sound resources
        loadMenuAudio();
        //Menu fonts
        loadMenuFonts();

    }

    public void loadGameResources() {
        //Load game graphics
        loadGameGfx();
        //load game fonts
        loadGameFonts();
        //load game audio
        loadGameAudio();

    }

    public void loadHelpResources() {
        //load help fonts
        loadHelpFonts();

    }

    public void loadOptionsResources() {
        //load option graphics
        loadOptionsGfx();
        //load options fonts
        loadOptionsFonts();
        //load option audio
        loadOptionsAudio();

    }

    // Load splash textures
    public void loadSplashScreen() {
        // A plain atlas with no packing: the splash image is placed by hand at 0,0 and must fit
        // within 256x256.
        splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256,
                TextureOptions.BILINEAR);
        splashTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                splashTextureAtlas, activity, "gfx/splash.png", 0, 0);
        // The region cannot be drawn until its atlas has been loaded into the texture manager.
        splashTextureAtlas.load();
    }

    /**
     * Valid only after loadSplashScreen; the region reference is cleared along with the texture.
     */
    public void unloadSplashScreen() {
        splashTextureAtlas.unload();
        splashTextureRegion = null;
    }

    // Prepare the manager controller with the necessary objects
    public static void prepareManager(Engine engine, MainActivity activity, Camera camera, VertexBufferObjectManager vbom) {
        // Stores the four objects that every later loader and BaseScene read; nothing here checks
        // them for null.
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbom = vbom;
    }

    //Getter for the controller class
    public static ResourceController getInstance() {
        return INSTANCE;
    }


    private void loadMenuFonts() {
        // The font renders its glyphs into this texture, so both the texture and the font must be
        // loaded with their managers before any text shows.
        final ITexture fontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        font = FontFactory.createStrokeFromAsset(activity.getFontManager(), fontTexture, activity.getAssets(), "fonts/18cents.ttf", 50f, true, Color.WHITE, 2, Color.BLACK);
        activity.getTextureManager().loadTexture(fontTexture);
        activity.getFontManager().loadFont(font);

    }


    private void loadMenuGfx() {
        //gameMenu atlas
        menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        // Regions taken from a buildable atlas have no position yet; build() below packs them.
        menuPlayRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTextureAtlas, activity, "gfx/gameMenu/play.png");
        menuOptionsRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTextureAtlas, activity, "gfx/gameMenu/options.png");
        menuHelpRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTextureAtlas, activity, "gfx/gameMenu/help.png");
        menuResumeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTextureAtlas, activity, "gfx/gameMenu/resume.png");

        try {
            // BlackPawn packing with 0 border spacing, 1 pixel between images and 0 padding, and
            // build must come before load; if building fails, for example because the images do
            // not fit in 1024x1024, the error is only logged and the atlas stays unloaded.
            this.menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
            this.menuTextureAtlas.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }

    }

    private void loadMenuAudio() {
        try {
            // An IOException, such as a missing asset, is only logged, and buttonTap keeps its
            // previous value, which is null on the first load.
            this.buttonTap = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "audio/global/tap.ogg");
        } catch (IOException e) {
            Debug.e(e);
        }

    }


    private void loadHelpAudio() {

    }

    private void loadHelpFonts() {

        final ITexture playfontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        // Size 30, antialiased, magenta, with no outline, unlike the menu stroke font.
        howToPlayFont = FontFactory.createFromAsset(activity.getFontManager(), playfontTexture, activity.getAssets(), "fonts/18cents.ttf", 30f, true, Color.MAGENTA);
        activity.getTextureManager().loadTexture(playfontTexture);
        activity.getFontManager().loadFont(howToPlayFont);

    }

    private void loadHelpGfx() {

    }

    private void loadOptionsAudio() {
        try {
            this.buttonTap = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "audio/global/tap.ogg");
        } catch (IOException e) {
            Debug.e(e);
        }
        
    }

    private void loadOptionsFonts() {
        final ITexture playfontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        // Same settings as the help font but red; it overwrites howToPlayFont.
        howToPlayFont = FontFactory.createFromAsset(activity.getFontManager(), playfontTexture, activity.getAssets(), "fonts/18cents.ttf", 30f, true, Color.RED);
        activity.getTextureManager().loadTexture(playfontTexture);
        activity.getFontManager().loadFont(howToPlayFont);
    }

    private void loadOptionsGfx() {
        // All eleven option images are packed together into this one 1024x1024 atlas.
        optionsTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        opLayCircleRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(optionsTextureAtlas, activity, "gfx/gameOptions/circle.png");
        opLayRectRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(optionsTextureAtlas, activity, "gfx/gameOptions/rect.png");
        opLayDiamondRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(optionsTextureAtlas, activity, "gfx/gameOptions/diamond.png");
        opLayHeartRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(optionsTextureAtlas, activity, "gfx/gameOptions/heart.png");
        opLayClubRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(optionsTextureAtlas, activity, "gfx/gameOptions/club.png");
        opLayStarRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(optionsTextureAtlas, activity, "gfx/gameOptions/star.png");

        opCheckboxRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(optionsTextureAtlas, activity, "gfx/gameOptions/checkbox.png");
        opLevel0= BitmapTextureAtlasTextureRegionFactory.createFromAsset(optionsTextureAtlas, activity, "gfx/gameOptions/level0.png");
        opLevel1= BitmapTextureAtlasTextureRegionFactory.createFromAsset(optionsTextureAtlas, activity, "gfx/gameOptions/level1.png");
        opLevel2= BitmapTextureAtlasTextureRegionFactory.createFromAsset(optionsTextureAtlas, activity, "gfx/gameOptions/level2.png");
        opTICK= BitmapTextureAtlasTextureRegionFactory.createFromAsset(optionsTextureAtlas, activity, "gfx/gameOptions/tick.png");

        try {
            this.optionsTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
            this.optionsTextureAtlas.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }

    }

    /**
     * Frees the atlas's GPU texture but keeps the object and its regions, so loadMenuTextures can
     * reload it without rebuilding; calling either method before loadMenuResources has run throws
     * a NullPointerException on the null atlas.
     */
    public void unloadMenuTextures() {
        this.menuTextureAtlas.unload();
    }

    public void loadMenuTextures() {
        this.menuTextureAtlas.load();
    }

    private void loadGameGfx() {
        gameAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        mCardFaceDown = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameAtlas, activity, "gfx/gamePlay/cardFaceDown.png");
        mCenterPointRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameAtlas, activity, "gfx/gamePlay/surfaceCenter.png");
        // The tiled region divides the packed deck image evenly, so deck.png's width and height
        // should be multiples of 13 and 4.
        mCardFaceTiledRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameAtlas, activity, "gfx/gamePlay/deck.png", 13, 4);

        //In Game Graphics
        inGameGfxAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        // These overlay and button images share gameAtlas with the card graphics, so all of them
        // together must fit in its 1024x1024.
        mYourTurn = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameAtlas, activity, "gfx/gamePlay/yourTurn.png");
        mGameOverWin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameAtlas, activity, "gfx/gamePlay/youWon.png");
        mGameOverStale = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameAtlas, activity, "gfx/gamePlay/gameOverStale.png");
        mGameOverLost = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameAtlas, activity, "gfx/gamePlay/youLost.png");
        uneCardLeft = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameAtlas, activity, "gfx/gamePlay/1cardLeft.png");
        mGameONewGButReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameAtlas, activity, "gfx/gamePlay/gameONewG.png");
        mGameOCloseButReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameAtlas, activity, "gfx/gamePlay/gameOClose.png");

        try {
            // If gameAtlas fails to build, the exception also skips the three later calls, so
            // inGameGfxAtlas is never built or loaded.
            this.gameAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
            this.gameAtlas.load();
            this.inGameGfxAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
            this.inGameGfxAtlas.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }

    private void loadGameFonts() {

    }

    private void loadGameAudio() {
        try {
            // All four sounds share one try block, so an IOException on one asset leaves that
            // sound and every sound after it unset.
            this.cardGrabbing = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "audio/gamePlay/cardGrab.ogg");
            this.cardSliding = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "audio/gamePlay/cardSlide.ogg");
            this.cardDropping = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "audio/gamePlay/cardDrop.ogg");
            this.knock = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "audio/gamePlay/knock.ogg");
        } catch (IOException e) {
            Debug.e(e);
        }
    }

    /**
     * The next loadGameResources creates new atlases rather than reloading these, so the unloaded
     * ones are not reused.
     */
    public void unloadGameTextures() {
        this.gameAtlas.unload();
        this.inGameGfxAtlas.unload();
        
    }

    /**
     * loadOptionsResources builds a new options atlas on the next visit.
     */
    public void unloadOptionsTextures() {
        this.optionsTextureAtlas.unload();
        
    }
}
