/*
 * Log helpers: error writes to the OMIDLIB tag only when an exception is given, and debug does
 * nothing.
 */
package funu;

import android.util.Log;

public final class OmidLog2 {
    public static void error(String str, Exception exc) {
        if (exc != null) {
            Log.e("OMIDLIB", str, exc);
        }
    }

    public static void debug(String str) {
    }
}
