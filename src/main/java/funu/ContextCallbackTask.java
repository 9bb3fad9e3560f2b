/*
 * Named scheduler task that, when executed, runs the cache cleaner with the context and key-value
 * store captured when it was built.
 */
package funu;

import android.content.Context;

final class ContextCallbackTask extends TaskScheduler.NamedTask {
    final KeyValueStore callback;
    final Context context;

    ContextCallbackTask(String name, Context context, KeyValueStore callback) {
        super(name);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void execute() {
        CacheCleaner.clean(this.context, this.callback);
    }
}
