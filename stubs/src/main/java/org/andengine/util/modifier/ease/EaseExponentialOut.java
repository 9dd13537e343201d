/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.util.modifier.ease;

/** Fast at first, slowing exponentially towards the end. */
public class EaseExponentialOut implements IEaseFunction {
    private static final EaseExponentialOut INSTANCE = new EaseExponentialOut();

    public static EaseExponentialOut getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        return pSecondsElapsed >= pDuration ? 1 : 1 - (float) Math.pow(2, -10 * pSecondsElapsed / pDuration);
    }
}
