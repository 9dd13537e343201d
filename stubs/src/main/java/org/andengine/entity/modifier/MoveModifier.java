/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.entity.modifier;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves its entity along the eased path from (fromX, fromY) to (toX, toY) over its duration. */
public class MoveModifier implements IModifier<IEntity> {
    private final float mDuration;
    private final float mFromX;
    private final float mToX;
    private final float mFromY;
    private final float mToY;
    private final IEaseFunction mEaseFunction;
    private final ArrayList<IModifierListener<IEntity>> mModifierListeners = new ArrayList<IModifierListener<IEntity>>();
    private float mSecondsElapsed;
    private boolean mStarted;
    private boolean mFinished;

    public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY, IEaseFunction pEaseFunction) {
        mDuration = pDuration;
        mFromX = pFromX;
        mToX = pToX;
        mFromY = pFromY;
        mToY = pToY;
        mEaseFunction = pEaseFunction;
    }

    @Override
    public boolean isAutoUnregisterWhenFinished() {
        // Fixed at true here; AndEngine also defaults to true but lets
        // setAutoUnregisterWhenFinished change it.
        return true;
    }

    @Override
    public void addModifierListener(IModifierListener<IEntity> pModifierListener) {
        mModifierListeners.add(pModifierListener);
    }

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    @Override
    public void onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (mFinished) {
            return;
        }
        if (!mStarted) {
            mStarted = true;
            for (IModifierListener<IEntity> listener : mModifierListeners) {
                listener.onModifierStarted(this, pItem);
            }
        }
        mSecondsElapsed = Math.min(mSecondsElapsed + pSecondsElapsed, mDuration);
        final float percentage = mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
        pItem.setPosition(mFromX + (mToX - mFromX) * percentage, mFromY + (mToY - mFromY) * percentage);
        if (mSecondsElapsed >= mDuration) {
            mFinished = true;
            for (IModifierListener<IEntity> listener : mModifierListeners) {
                listener.onModifierFinished(this, pItem);
            }
        }
    }
}
