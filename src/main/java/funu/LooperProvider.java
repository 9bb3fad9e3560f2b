package funu;

import android.os.Looper;

/**
 * The looper that the app's main-thread work runs on.
 */
public final class LooperProvider {
    private LooperProvider() {
    }

    public static Looper getLooper() {
        return Looper.getMainLooper();
    }
}
