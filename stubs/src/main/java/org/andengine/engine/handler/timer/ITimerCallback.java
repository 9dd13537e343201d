/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
    void onTimePassed(TimerHandler pTimerHandler);
}
