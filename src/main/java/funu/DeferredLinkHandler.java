package funu;

import android.net.Uri;

import com.facebook.applinks.AppLinkData;

/** Keeps the deferred app link that Facebook answers with and hands it on as the install's deep link. */
class DeferredLinkHandler implements AppLinkData.CompletionHandler {
    final FacebookLinkTask task;
    final long startTime;

    DeferredLinkHandler(FacebookLinkTask task, long startTime) {
        this.task = task;
        this.startTime = startTime;
    }

    @Override
    public void onDeferredAppLinkDataFetched(AppLinkData data) {
        Uri uri = data == null ? null : data.getTargetUri();
        if (uri == null) {
            return;
        }
        PushInitializer.deepLink = uri.toString();
        Prefs.putString(PushInitializer.getDeepLinkKey(), uri.toString());
        PushInitializer.handleDeepLink(task.context, uri, task.store, System.currentTimeMillis() - startTime);
    }
}
