/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
    public static void e(Throwable pThrowable) {
        Log.e("AndEngine", String.valueOf(pThrowable.getMessage()), pThrowable);
    }
}
