/*
 * Captures LooperProvider's looper once, at class initialization, in a public static field.
 */
package funu;

import android.os.Looper;

public final class LooperHolder {
    public static final Looper mainLooper;

    static {
        mainLooper = LooperProvider.getLooper();
    }
}
