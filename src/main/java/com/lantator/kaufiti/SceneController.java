/*
 * Process-wide scene switcher that holds one reference per screen, tracks which scene and
 * SceneType are showing, and performs every screen change. Startup runs createSplashScene and then
 * createMenuScene, which also builds the loading scene that later transitions reuse. Each later
 * transition shows that loading scene first and defers resource loading and scene construction to
 * a 0.1-second engine timer that unregisters itself, so the loading screen can be drawn before the
 * heavy work. Menu textures are unloaded when leaving the menu and reloaded when coming back.
 */
package com.lantator.kaufiti;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.IGameInterface;

public class SceneController {
    // Enumerator to hold type of scenes
    public static enum SceneType {
        SCENE_SPLASH, SCENE_MENU, SCENE_GAME, SCENE_HELP, SCENE_OPTIONS, SCENE_LOADING
    }
    
    // The one instance of the Scene Controller
    private static final SceneController INSTANCE = new SceneController();

    //Current type of scene
    private SceneType currentSceneType = SceneType.SCENE_SPLASH;

    //The current scene
    private BaseScene currentScene;

    //The different scenes
    private BaseScene splashScene;
    private BaseScene menuScene;
    private BaseScene gameScene;
    private BaseScene helpScene;
    private BaseScene loadingScene;
    private BaseScene optionsScene;

    // Engine
    private Engine engine = ResourceController.getInstance().engine;

    /**
     * The type comes from scene.getSceneType(), so passing a scene field that has not been created
     * yet ends in a NullPointerException at the latest there.
     */
    public void setScene(BaseScene scene) {
        engine.setScene(scene);
        currentScene = scene;
        currentSceneType = scene.getSceneType();
    }
    
    /**
     * Maps a type to its stored scene field, which the matching create or load method must already
     * have set.
     */
    public void setScene(SceneType sceneType) {
        switch (sceneType) {
            case SCENE_SPLASH:
                setScene(splashScene);
                break;
            case SCENE_MENU:
                setScene(menuScene);
                break;
            case SCENE_GAME:
                setScene(gameScene);
                break;
            case SCENE_HELP:
                setScene(helpScene);
                break;
            case SCENE_OPTIONS:
                setScene(optionsScene);
                break;
            case SCENE_LOADING:
                setScene(loadingScene);
                break;
            default:
                break;
        }
    }

    public static SceneController getInstance() {
        return INSTANCE;
    }

    // Getter for current scene type
    public SceneType getCurrentSceneType() {
        return currentSceneType;
    }
    // Get current scene
    public BaseScene getCurrentScene(){
      return currentScene;
    }

    // Create the splash screen and the rest of the initial scenes
    public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
        ResourceController.getInstance().loadSplashScreen();
        // currentScene is assigned directly rather than through setScene, because the engine
        // receives the splash through the callback; currentSceneType keeps its initial
        // SCENE_SPLASH.
        splashScene = new SceneSplash();
        currentScene = splashScene;
        pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
    }

    /**
     * Runs only from createMenuScene, after the menu has replaced the splash on screen.
     */
    private void disposeSplashScene() {
        ResourceController.getInstance().unloadSplashScreen();
        splashScene.disposeScene();
        splashScene = null;
    }

    public void createMenuScene() {
        // Resources must be loaded before these constructors run, since BaseScene calls
        // createScene, which reads the ResourceController fields.
        ResourceController.getInstance().loadMenuResources();
        menuScene = new SceneMainMenu();
        // Built once here and reused as the interim screen by every later load method.
        loadingScene = new SceneLoading();
        getInstance().setScene(menuScene);
        disposeSplashScene();
    }

    public void loadGameScene(final Engine mEngine) {
        // The loading scene goes up first, and the timer callback runs on a later engine update,
        // so the loading screen gets a frame before the game graphics and sounds load.
        setScene(loadingScene);
        ResourceController.getInstance().unloadMenuTextures();
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                ResourceController.getInstance().loadGameResources();
                // A new SceneGamePlay is created on every visit; the previous one was disposed in
                // loadMenuScene.
                gameScene = new SceneGamePlay();
                setScene(gameScene);
            }
        }));
    }

    public void loadMenuScene(final Engine mEngine) {
        // What gets torn down depends on which scene is current; coming from any other scene,
        // nothing is disposed.
        if (getCurrentScene()==gameScene) {
            gameScene.disposeScene();
            ResourceController.getInstance().unloadGameTextures();
        }else if (getCurrentScene() == helpScene) {
            helpScene.disposeScene();
        }else if (getCurrentScene() == optionsScene){
            optionsScene.disposeScene();
            ResourceController.getInstance().unloadOptionsTextures();
        }
        setScene(loadingScene);
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                // Reloads the menu atlas that ResourceController kept rather than calling
                // loadMenuResources, so the existing menu regions, font and tap sound are reused.
                ResourceController.getInstance().loadMenuTextures();
                menuScene = new SceneMainMenu();
                setScene(menuScene);

            }
        }));
    }
    public void loadHelpScene(final Engine mEngine) {
        setScene(loadingScene);
        ResourceController.getInstance().unloadMenuTextures();
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                // Help and options resources are loaded again on every visit, and each visit
                // creates a new font texture.
                ResourceController.getInstance().loadHelpResources();
                helpScene = new SceneHelp();
                setScene(helpScene);
            }
        }));

    }

    public void loadOptionsScene(final Engine mEngine) {
        setScene(loadingScene);
        ResourceController.getInstance().unloadMenuTextures();
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                ResourceController.getInstance().loadOptionsResources();
                optionsScene = new SceneOptions();
                setScene(optionsScene);
            }
        }));


    }
}
