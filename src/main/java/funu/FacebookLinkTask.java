/*
 * Background task that replays a deep link saved in preferences. When none is saved and deferred
 * links are enabled, it asks the Facebook SDK for a deferred app link instead. A saved link is
 * published to PushInitializer.deepLink before it is handled.
 */
package funu;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.applinks.AppLinkData;

/**
 * Opens a saved deep link, or else fetches the deferred Facebook app link.
 */
final class FacebookLinkTask extends TaskExecutor.AsyncTaskBody {
    final Context context;
    final KeyValueStore store;

    FacebookLinkTask(String name, Context context, KeyValueStore keyValueStore) {
        super(name);
        this.context = context;
        this.store = keyValueStore;
    }

    @Override
    public void execute() {
        String savedLink = Prefs.getString(PushInitializer.getDeepLinkKey());
        Log.i("FacebookLinks", "Deep link saved: " + savedLink);
        // A null or empty saved value falls through to the deferred lookup.
        if (!TextUtils.isEmpty(savedLink)) {
            PushInitializer.deepLink = savedLink;
            Uri uri = Uri.parse(savedLink);
            PushInitializer.handleDeepLink(this.context, uri, this.store, -1L);
        } else if (PushInitializer.isDeferredLinkEnabled()) {
            // Captured before the asynchronous fetch starts and handed to the handler together
            // with this task.
            final long currentTimeMillis = System.currentTimeMillis();
            AppLinkData.fetchDeferredAppLinkData(this.context, new DeferredLinkHandler(this, currentTimeMillis));
        }
    }
}
