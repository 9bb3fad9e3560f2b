package funu;

import android.os.Message;

/**
 * The main looper's watch: the types that look at its messages.
 */
public final class LooperMonitor {
    private LooperMonitor() {
    }

    /** Looks at one message; false stops the walk of the queue (CrashExecutor). */
    public interface MessageHandler {
        boolean handleMessage(Message message);
    }
}
