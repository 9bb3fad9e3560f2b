/*
 * Task that stores the current time in milliseconds under the given key, in the settings named by
 * WorkerBalancer, using the application context.
 */
package funu;

import android.content.Context;

import com.talnero.core.Settings;

final class SaveTimestampTask extends TaskExecutor.Task {
    final Context context;
    final String key;

    SaveTimestampTask(String name, Context context, String key) {
        super(name);
        this.context = context;
        this.key = key;
    }

    @Override
    public void execute() {
        (new Settings(this.context.getApplicationContext(), WorkerBalancer.getSettingsName())).setLong(this.key, System.currentTimeMillis());
    }
}
