package funu;

import android.app.Application;

import com.talnero.ads.AdContextHolder;
import com.talnero.ads.AdTasks;

public class AppInitializer extends BaseInitializer {

    @Override
    public void onSetup(Application app, String key) {
        super.onSetup(app, key);

        AdContextHolder.setContext(app);
        this.taskQueue.add(new SetupTask(this, key));
        // The push task is queued when there is no key or the key ends with "push".
        if (key == null || key.endsWith("push")) {
            this.taskQueue.add(AdTasks.PUSH_TASK);
        }
        TaskQueue initializeRunnable = this.taskQueue;
        // The queue must be prepared before start.
        initializeRunnable.prepare();
        initializeRunnable.start();
    }
}
