/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
    /** The share of the way covered, 0 at the start and 1 at the end. */
    float getPercentage(float pSecondsElapsed, float pDuration);
}
