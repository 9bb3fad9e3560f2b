package funu;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Keeps the latest messages that ran on the main thread, bounded in count and in age, so that a
 * report of a stall or crash can tell what the main thread was doing. The handler hooks hand it
 * each main-thread message once it is registered with {@link LogRegistry}.
 */
public class GameHandlerHolder {
    public static final int DEFAULT_MAX_COUNT = 100;
    public static final long DEFAULT_MAX_AGE_MS = 10_000L;

    private final TimedQueue executed;
    /** The handler of the monitor's own thread, made once that thread's looper runs. */
    Handler handler;

    public GameHandlerHolder() {
        this(DEFAULT_MAX_COUNT, DEFAULT_MAX_AGE_MS);
    }

    public GameHandlerHolder(int maxCount, long maxAgeMs) {
        this.executed = new TimedQueue(maxCount, maxAgeMs);
    }

    public void record(ChildItem item) {
        ListNode node = new ListNode();
        node.value = item;
        node.timestamp = SystemClock.uptimeMillis();
        synchronized (this.executed) {
            this.executed.add(node);
        }
    }

    /** The recorded messages, oldest first, as a state that can be reported. */
    public MessageQueueState snapshot() {
        MessageQueueState state = new MessageQueueState();
        synchronized (this.executed) {
            TimedQueue.forEach(this.executed.getHead(), new ElementAddedListener(this, state));
        }
        return state;
    }

    /** The handling that MessageDispatcher8 runs once a main-thread message is recorded. */
    interface Callback extends Handler.Callback {
    }

    /** Runs the monitor's work on its own thread. */
    class LoopHandler extends Handler {
        LoopHandler(Looper looper) {
            super(looper);
        }
    }
}
