/*
 * Idle handler that flushes TaskScheduler with the app context once the message queue runs out of
 * work.
 */
package funu;

import android.os.MessageQueue;

import com.talnero.ads.ContextHolder;

class IdleFlushHandler implements MessageQueue.IdleHandler {
    final IdleQueueRunnable owner;

    IdleFlushHandler(IdleQueueRunnable owner) {
        this.owner = owner;
    }

    @Override
    public boolean queueIdle() {
        TaskScheduler.flush(ContextHolder.getContext());
        // Returning false removes this handler after its first run.
        return false;
    }
}
