/*
 * Asks the owning loader for a path by two keys, hands a valid path to the callback, and otherwise
 * queues a fallback task that is given this task with its keys, callback and context.
 */
package funu;

import android.content.Context;

import com.talnero.ads.utils.AdListCleaner;

class LookupTask implements Runnable {

    final ResourceLoader2 owner;
    final String primaryKey;
    final String secondaryKey;
    final ResourceLoader2.LoadCallback callback;
    final Context context;

    LookupTask(ResourceLoader2 owner, String primaryKey, String secondaryKey, ResourceLoader2.LoadCallback callback, Context context) {
        this.owner = owner;
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        String result = owner.lookup(primaryKey, secondaryKey);
        if (AdListCleaner.isValidPath(result)) {
            // With a null callback a found path is dropped without notice.
            if (callback != null) callback.onSuccess(result);
        } else {
            TaskBase.execute(new LookupFallbackTask(this));
        }
    }
}
