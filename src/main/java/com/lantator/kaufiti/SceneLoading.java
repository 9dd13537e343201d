/*
 * Shows a cyan screen with the text "Loading..." centred on the camera, and ignores the back key.
 */
package com.lantator.kaufiti;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;

public class SceneLoading extends BaseScene {

	@Override
	public void createScene() {
		setBackground(new Background(Color.CYAN));
        final String strLoading = "Loading...";
        
        Text txtLoading = new Text(camera.getWidth()/2, camera.getHeight()/2, resourceController.font, strLoading, vbom);
        float txtWidth = txtLoading.getWidth();
        float txtHeight = txtLoading.getHeight();
        
        // The label is measured and then shifted by half its size, so its centre rather than its
        // top-left corner lands on the camera centre.
        txtLoading.setPosition((camera.getWidth()/2)-(txtWidth/2), (camera.getHeight()/2)-(txtHeight/2));
        attachChild(txtLoading);
	}

	@Override
	public void onBackKeyPressed() {
		
	}

	@Override
	public SceneController.SceneType getSceneType() {
		return SceneController.SceneType.SCENE_LOADING;
	}

	@Override
	public void disposeScene() {
		
	}
	
}
