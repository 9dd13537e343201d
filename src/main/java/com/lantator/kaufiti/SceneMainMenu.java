/*
 * Builds the main menu as a child MenuScene of image buttons that grow slightly while pressed.
 * Resume is added only when the save file kaufitiSer.ser exists in the app's files directory. A
 * click plays the tap sound if tones are enabled and asks SceneController for the matching scene.
 * Play deletes any save file before starting. The back key ends the process.
 */
package com.lantator.kaufiti;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.util.color.Color;

public class SceneMainMenu extends BaseScene implements MenuScene.IOnMenuItemClickListener {
	private MenuScene menuChildScene;
	private final int MENU_PLAY = 0;
	private final int MENU_OPTIONS = 1;
	private final int MENU_HELP = 2;
	private final int MENU_RESUME = 3;
	private boolean keytonesSounds;
	
	public SceneMainMenu() {
    }
	
	@Override
	public void createScene() {
		setBackground(new Background(new Color(22, 22, 22)));
		
		// Read once per createScene, so a change to the tones setting applies the next time this
		// scene is built.
		keytonesSounds = getTonesStatus();
		
		createMenuChildScene();
	}
	
	/**
	 * The "key_tones" preference is stored as a string and defaults to "1". Only a value that
	 * parses to 1 enables tones, and a non-numeric value makes parseInt throw
	 * NumberFormatException.
	 */
	private boolean getTonesStatus() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String folderPreference = prefs.getString("key_tones", "1");
        
        if(Integer.parseInt(folderPreference) == 1){
        	return true;
        } else {
        	return false;
        }
	}
	
	private void createMenuChildScene() {
		menuChildScene = new MenuScene(camera);
		// Each sprite item is wrapped to scale to 1.1 while selected and back to 1 otherwise.
		final IMenuItem resumeButton = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_RESUME, 200, 93, resourceController.menuResumeRegion, vbom), 1.1f, 1);
		final IMenuItem playButton = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_PLAY, 200, 93, resourceController.menuPlayRegion, vbom), 1.1f, 1);
		final IMenuItem optionsButton = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_OPTIONS, 200, 93, resourceController.menuOptionsRegion, vbom), 1.1f, 1);
		final IMenuItem helpButton = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_HELP, 200, 93, resourceController.menuHelpRegion, vbom), 1.1f, 1);
		
		// Resume is only offered when a saved game exists
		if(gameResuming_()) {
			menuChildScene.addMenuItem(resumeButton);
		}
		menuChildScene.addMenuItem(playButton);
		menuChildScene.addMenuItem(optionsButton);
		menuChildScene.addMenuItem(helpButton);
		
		menuChildScene.buildAnimations();
		// Placed after buildAnimations, which lays the items out itself.
		// Resume is centred with playButton's width; every button is built 200 px wide.
		resumeButton.setPosition(camera.getWidth()/2 - playButton.getWidth()/2, 10);
		// The y positions 10, 100, 210 and 310 are fixed, so when Resume is not added the top slot
		// simply stays empty.
		playButton.setPosition(camera.getWidth()/2 - playButton.getWidth()/2, 100);
		optionsButton.setPosition(camera.getWidth()/2 - optionsButton.getWidth()/2, 210);
		helpButton.setPosition(camera.getWidth()/2 - optionsButton.getWidth()/2, 310);
		menuChildScene.setBackgroundEnabled(false);
		
		menuChildScene.setOnMenuItemClickListener(this);
		
		setChildScene(menuChildScene);
	}
	
	private void generateMenuButtons(boolean includeResumeButton) {
		if(gameResuming_()) {
			
		}
	}
	
	/**
	 * Only checks that the file exists, without reading it.
	 */
	private boolean gameResuming_(){
		final String filePath = activity.getFilesDir().getAbsolutePath() + "/kaufitiSer.ser";
	    final File dataFile = new File(filePath);
	    
	    return dataFile.exists();
	}
	
	private void playSound(Sound sound) {
		if(keytonesSounds) {
			sound.play();
		}
	}

	@Override
	public void onBackKeyPressed() {
		// Ends the whole process rather than switching to another scene.
		System.exit(0);
	}

	@Override
	public SceneController.SceneType getSceneType() {
		return SceneController.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
		
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		switch(pMenuItem.getID()) {
			case MENU_PLAY:
				playSound(resourceController.buttonTap);
				// Deletes the same file that gameResuming_ checks, so Resume is no longer offered
				// the next time the menu is built.
				if(gameResuming_()) {
					String fileName = "kaufitiSer.ser";
					
					activity.deleteFile(fileName);
				}
				SceneController.getInstance().loadGameScene(engine);
				return true;
			case MENU_OPTIONS:
				playSound(resourceController.buttonTap);
				SceneController.getInstance().loadOptionsScene(engine);
				return true;
			case MENU_HELP:
				playSound(resourceController.buttonTap);
				SceneController.getInstance().loadHelpScene(engine);
				return true;
			// Loads the same scene as Play. The only difference is that the save file is left in
			// place.
			case MENU_RESUME:
				playSound(resourceController.buttonTap);
				SceneController.getInstance().loadGameScene(engine);
				return true;
			default:
				// Any unknown item ID is reported as not handled.
				return false;
		}
	}

}
