/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.util.modifier;

public interface IModifier<T> {
    boolean isAutoUnregisterWhenFinished();

    void addModifierListener(IModifierListener<T> pModifierListener);

    boolean isFinished();

    void onUpdate(float pSecondsElapsed, T pItem);

    interface IModifierListener<T> {
        void onModifierStarted(IModifier<T> pModifier, T pItem);

        void onModifierFinished(IModifier<T> pModifier, T pItem);
    }
}
