package funu;

import android.content.Context;

/**
 * Hears from {@link DaemonInitializer} that the keep-alive services were started for this
 * process, and logs it. The wake-ups themselves are reported where they arrive (the alive
 * worker, the receivers, the pushes), so the process's first wake-up keeps its real portal.
 */
public class DaemonCallback {
    public void onStarted(Context context, boolean mainProcess) {
        Logger.d("DaemonCallback", "keep-alive services started, main process: " + mainProcess);
    }
}
