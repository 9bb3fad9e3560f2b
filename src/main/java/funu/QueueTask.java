package funu;

import java.util.concurrent.Executor;

/**
 * A task of a serial queue: it runs its work on the executor that it is handed, then tells its
 * listener, whether or not the work threw, so that the queue can start the next one.
 */
public abstract class QueueTask implements Runnable {
    private QueueTaskListener listener;

    public interface QueueTaskListener {
        void onResult(QueueTask task);
    }

    public void setListener(QueueTaskListener listener) {
        this.listener = listener;
    }

    public void executeOn(Executor executor) {
        executor.execute(this);
    }

    /** The task's own work. */
    protected abstract void work();

    @Override
    public final void run() {
        try {
            work();
        } finally {
            if (listener != null) {
                listener.onResult(this);
            }
        }
    }
}
