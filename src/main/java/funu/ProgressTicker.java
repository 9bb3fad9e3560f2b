/*
 * Schedules a repeating tick on the main thread: start posts a RepostRunnable built with this
 * ticker, and stop clears the running flag and removes every pending post from the handler.
 */
package funu;

import android.os.Handler;
import android.os.Looper;

public class ProgressTicker {
    boolean running;
    Handler handler = new Handler(Looper.getMainLooper());
    TickListener listener;
    /**
     * Built once with this ticker; each start posts this same instance.
     */
    Runnable task = new RepostRunnable(this);

    public interface TickListener {
        void onTick();
    }

    public ProgressTicker(TickListener tickTaskListener) {
        this.listener = tickTaskListener;
        this.running = false;
    }

    public void start() {
        // Stops first so a restart never leaves two pending posts.
        stop();
        this.running = true;
        this.handler.post(this.task);
    }

    public void stop() {
        this.running = false;
        // A null token removes every callback and message on this handler, not only the task.
        this.handler.removeCallbacksAndMessages(null);
    }
}
