/*
 * Named async task body whose execute step calls CacheCleaner.clean with the context and key-value
 * store captured at construction.
 */
package funu;

import android.content.Context;

final class CacheClearTask extends TaskExecutor.AsyncTaskBody {
    final Context context;
    final KeyValueStore cacheConfig;

    CacheClearTask(String name, Context ctx, KeyValueStore config) {
        super(name);
        this.context = ctx;
        this.cacheConfig = config;
    }

    @Override
    public void execute() {
        CacheCleaner.clean(this.context, this.cacheConfig);
    }
}
