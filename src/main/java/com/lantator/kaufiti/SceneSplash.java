package com.lantator.kaufiti;

import org.andengine.entity.sprite.Sprite;

/**
 * Briefly shown at start-up: the splash image centred on the camera. SceneController disposes it
 * once the menu shows.
 */
public class SceneSplash extends BaseScene {
	private Sprite splash;

	@Override
	public void createScene() {
		splash = new Sprite((camera.getWidth() - resourceController.splashTextureRegion.getWidth()) / 2,
				(camera.getHeight() - resourceController.splashTextureRegion.getHeight()) / 2,
				resourceController.splashTextureRegion, vbom);
		attachChild(splash);
	}

	@Override
	public void onBackKeyPressed() {

	}

	@Override
	public SceneController.SceneType getSceneType() {
		return SceneController.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		detachChild(splash);
		splash = null;
	}
}
