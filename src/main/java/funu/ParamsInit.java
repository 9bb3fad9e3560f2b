package funu;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered callbacks once the launch says that the app's parameters are ready; a
 * callback added after that is told at once.
 */
public class ParamsInit {
    /** Finishes a background task on the main thread: TaskRunnable3 posts it here as what 1. */
    static final Handler handler = new CallbackHandler(Looper.getMainLooper());
    private static final List<Callback> sCallbacks = new CopyOnWriteArrayList<>();
    private static volatile boolean sReady;

    public interface Callback {
        default void onReady() {
        }
    }

    public static void addCallback(Callback callback) {
        synchronized (sCallbacks) {
            if (!sReady) {
                sCallbacks.add(callback);
                return;
            }
        }
        callback.onReady();
    }

    public static void notifyReady() {
        synchronized (sCallbacks) {
            if (sReady) {
                return;
            }
            sReady = true;
        }
        for (Callback callback : sCallbacks) {
            callback.onReady();
        }
    }
}
