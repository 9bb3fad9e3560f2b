package funu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A friend-process start taken off the calling thread; it runs as a foreground attempt once the
 * main thread is idle (IdleStarter).
 */
class StarterHost implements Runnable {
    final Context context;
    final FriendProcessConfig config;
    final String source;
    final boolean autoStart;

    StarterHost(Context context, FriendProcessConfig config, String source, boolean autoStart) {
        this.context = context;
        this.config = config;
        this.source = source;
        this.autoStart = autoStart;
    }

    @Override
    public void run() {
        // The post wakes the main queue, so the idle handler runs as soon as that queue is empty.
        new Handler(Looper.getMainLooper()).post(() -> Looper.myQueue().addIdleHandler(new IdleStarter(this)));
    }
}
