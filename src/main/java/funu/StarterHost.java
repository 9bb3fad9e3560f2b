package funu;

import android.content.Context;

/**
 * A friend-process start taken off the calling thread; it runs as a foreground attempt.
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
        WakeUpLauncher.tryStartProcess(context, false, config, source, autoStart);
    }
}
