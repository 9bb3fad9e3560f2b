package funu;

import android.app.Service;
import android.content.Intent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A service whose creation and start work run off the main thread: on one worker thread of its
 * own, in the order that the system calls onCreate and onStartCommand.
 */
public abstract class ThreadedService extends Service {
    private ExecutorService worker;

    @Override
    public void onCreate() {
        super.onCreate();
        worker = Executors.newSingleThreadExecutor();
        worker.execute(new CreateTask(this));
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                doOnStartCommandSubThread(intent);
            }
        });
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }

    protected abstract void doOnCreateSubThread();

    protected abstract void doOnStartCommandSubThread(Intent intent);
}
