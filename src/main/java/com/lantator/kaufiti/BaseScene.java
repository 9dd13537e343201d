/*
 * Abstract base for every game screen: the constructor copies the engine, activity, vertex buffer
 * manager and camera from the ResourceController singleton into protected fields, then builds the
 * scene through createScene, while subclasses supply back-key handling, their SceneType and
 * teardown.
 */
package com.lantator.kaufiti;

import android.app.Activity;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {

    protected ResourceController resourceController;
    protected Engine engine;
    protected Activity activity;
    protected VertexBufferObjectManager vbom;
    protected Camera camera;

    public BaseScene() {
        this.resourceController = ResourceController.getInstance();
        this.engine = resourceController.engine;
        this.activity = resourceController.activity;
        this.vbom = resourceController.vbom;
        this.camera = resourceController.camera;

        // createScene runs inside this constructor, before any field initializers of the subclass,
        // so it can use only the five shared fields set above and whatever ResourceController has
        // already loaded.
        this.createScene();
    }

    public abstract void onBackKeyPressed();

    public abstract SceneController.SceneType getSceneType();

    public abstract void createScene();

    public abstract void disposeScene();
}
