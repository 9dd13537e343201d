/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

/** Position is top-left, and a child's is relative to its parent. Modifiers and children update with it. */
public class Entity implements IEntity {
    protected float mX;
    protected float mY;
    private boolean mVisible = true;
    private float mRotation;
    private float mRotationCenterX;
    private float mRotationCenterY;
    private Entity mParent;
    private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
    private final ArrayList<IModifier<IEntity>> mEntityModifiers = new ArrayList<IModifier<IEntity>>();

    public Entity(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    @Override
    public float getX() {
        return mX;
    }

    @Override
    public float getY() {
        return mY;
    }

    @Override
    public void setPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    /**
     * Sums the parents' offsets only. AndEngine's conversion to scene coordinates also applies
     * each parent's rotation and scale.
     */
    public float getSceneX() {
        return mParent == null ? mX : mParent.getSceneX() + mX;
    }

    public float getSceneY() {
        return mParent == null ? mY : mParent.getSceneY() + mY;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public void setVisible(boolean pVisible) {
        mVisible = pVisible;
    }

    /** Colour and alpha only change how the entity is drawn, and nothing is drawn here. */
    public void setColor(Color pColor) {
    }

    public void setAlpha(float pAlpha) {
    }

    public float getRotation() {
        return mRotation;
    }

    /**
     * The rotation is only stored here and moves nothing. In AndEngine, rotation about the
     * rotation centre is part of the entity's transform, which is used for hit tests and scene
     * coordinates.
     */
    public void setRotation(float pRotation) {
        mRotation = pRotation;
    }

    public float getRotationCenterX() {
        return mRotationCenterX;
    }

    public float getRotationCenterY() {
        return mRotationCenterY;
    }

    public void setRotationCenter(float pRotationCenterX, float pRotationCenterY) {
        mRotationCenterX = pRotationCenterX;
        mRotationCenterY = pRotationCenterY;
    }

    public Entity getParent() {
        return mParent;
    }

    public int getChildCount() {
        return mChildren.size();
    }

    public Entity getChildByIndex(int pIndex) {
        return mChildren.get(pIndex);
    }

    public void attachChild(Entity pEntity) {
        if (pEntity.mParent != null) {
            throw new IllegalStateException("The entity already has a parent.");
        }
        pEntity.mParent = this;
        mChildren.add(pEntity);
    }

    public boolean detachChild(Entity pEntity) {
        if (!mChildren.remove(pEntity)) {
            return false;
        }
        pEntity.mParent = null;
        return true;
    }

    public void registerEntityModifier(IModifier<IEntity> pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    public void onUpdate(float pSecondsElapsed) {
        // Copies, so that a modifier's listener may attach, detach or register from its callback.
        for (IModifier<IEntity> modifier : new ArrayList<IModifier<IEntity>>(mEntityModifiers)) {
            modifier.onUpdate(pSecondsElapsed, this);
            if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
                mEntityModifiers.remove(modifier);
            }
        }
        for (Entity child : new ArrayList<Entity>(mChildren)) {
            child.onUpdate(pSecondsElapsed);
        }
    }
}
