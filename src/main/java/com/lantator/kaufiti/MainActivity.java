/*
 * Android entry activity that drives startup through AndEngine's callback order. Engine options
 * fix a 480x800 portrait camera, resource creation hands the engine, activity, camera and vertex
 * buffer manager to ResourceController, and scene creation shows the splash through
 * SceneController. Scene population then schedules the main menu one second later. Back-key
 * presses go to whichever scene SceneController reports as current, and pausing or stopping during
 * an unfinished game asks that game scene to save its state.
 */
package com.lantator.kaufiti;

import android.view.KeyEvent;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

public class MainActivity extends BaseGameActivity {

    protected static final float CAMERA_WIDTH = 480;
    protected static final float CAMERA_HEIGHT = 800;

        //Camera
    private Camera mCamera;
    private ResourceController resourceController;

    private SceneGamePlay currentScene__;

    private boolean resuming;

    @Override
    public EngineOptions onCreateEngineOptions() {
        //resolution
        mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);


        // true requests fullscreen, and FillResolutionPolicy stretches the 480x800 camera over the
        // whole display, so the aspect ratio is not preserved on screens of other proportions.
        EngineOptions engineOptions = new EngineOptions(true,
                ScreenOrientation.PORTRAIT_FIXED,
                new FillResolutionPolicy(),
                mCamera);

        // Sounds that ResourceController later creates through engine.getSoundManager() depend on
        // this flag being set.
        engineOptions.getAudioOptions().setNeedsSound(true);
        return engineOptions;
    }


    @Override
    public void onCreateResources(
            OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
        // Prep. & create the Resource controller
        ResourceController.prepareManager(mEngine, this, mCamera, getVertexBufferObjectManager());
        // prepareManager must run before any scene exists, because BaseScene and SceneController
        // read engine, activity, camera and vbom from this singleton; SceneController captures the
        // engine when it is first touched in onCreateScene, which comes after this.
        resourceController = ResourceController.getInstance();
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }


    @Override
    public void onCreateScene(
            OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
        // Load the splash screen and prep. the rest of the screens
        SceneController.getInstance().createSplashScene(pOnCreateSceneCallback);
    }


    @Override
    public void onPopulateScene(Scene pScene,
            OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
        // Pause to show the briefly displayed splash screen
        mEngine.registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {

            public void onTimePassed(final TimerHandler pTimerHandler) {
                // Removing the spent timer keeps it from staying in the engine's update handlers
                // once the menu has been requested.
                mEngine.unregisterUpdateHandler(pTimerHandler);
                SceneController.getInstance().createMenuScene();
            }
        }));
        // Population is reported finished at once; the menu replaces the splash only when the
        // one-second timer fires, so the splash stays visible for about that long.
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ending the process here means the static ResourceController and SceneController
        // instances do not carry over into the next launch.
        System.exit(0);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is forwarded, and each scene decides what back means for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SceneController.getInstance().getCurrentScene().onBackKeyPressed();
        }

        return false;
    }


    @Override
    public void onPause() {
        super.onPause();
        //Save the current game
        if (SceneController.getInstance().getCurrentSceneType() == SceneController.SceneType.SCENE_GAME){
            currentScene__ = (SceneGamePlay) SceneController.getInstance().getCurrentScene();
            if (!currentScene__.isGameOver()){
                currentScene__.saveGameState();
            }
        }



    }


    @Override
    public void onStop() {
        super.onStop();
        //Save the current game
        if (SceneController.getInstance().getCurrentSceneType() == SceneController.SceneType.SCENE_GAME){
            // Same save as in onPause; because onStop normally follows onPause, an unfinished game
            // is usually saved twice.
            currentScene__ = (SceneGamePlay) SceneController.getInstance().getCurrentScene();
            if (!currentScene__.isGameOver()){
                currentScene__.saveGameState();
            }
        }
    }
          
}
