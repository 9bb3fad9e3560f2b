/*
 * Starts app tasks at creation: after the base setup and storing the application in ContextHolder,
 * it fills the inherited task group, then prepares and starts it.
 */
package funu;

import android.app.Application;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.AdTasks;

public class AppInitializer extends BaseApp {

    @Override
    public void onCreate(Application app, String key) {
        super.onCreate(app, key);

        ContextHolder.setContext(app);
        this.sdkConfig.add(new DeferredTask(this, key));
        // For example, a null key or "app_push" also queues the push task, while "app" does not.
        if (key == null || key.endsWith("push")) {
            this.sdkConfig.add(AdTasks.PUSH_TASK);
        }
        TaskGroup initializeRunnable = this.sdkConfig;
        initializeRunnable.prepare();
        initializeRunnable.start();
    }
}
