package funu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talnero.base.activity.ActivityLifecycleListener;
import com.talnero.core.Logger;

/**
 * Logs each page's lifecycle events, under the page's class name, to the debug log.
 */
final class PageEventListener implements ActivityLifecycleListener {
    private static final String TAG = "PageEvent";

    private static void log(ActivityDelegate2.ActivityHost host, String event) {
        Logger.d(TAG, host.getTargetActivity().getClass().getSimpleName() + " " + event);
    }

    @Override
    public Context attachBaseContext(Context context) {
        return context;
    }

    @Override
    public void onCreate(ActivityDelegate2.ActivityHost host, Bundle savedInstanceState) {
        log(host, "create");
    }

    @Override
    public void onResume(ActivityDelegate2.ActivityHost host) {
        log(host, "resume");
    }

    @Override
    public void onPause(ActivityDelegate2.ActivityHost host, boolean landscape) {
        log(host, landscape ? "pause landscape" : "pause");
    }

    @Override
    public void onActivityResult(ActivityDelegate2.ActivityHost host, int requestCode, int resultCode, Intent data) {
        log(host, "result " + requestCode + " " + resultCode);
    }

    @Override
    public void onFeedbackRequested(ActivityDelegate2.ActivityHost host) {
        log(host, "feedback");
    }

    @Override
    public boolean onBackPressed(ActivityDelegate2.ActivityHost host) {
        log(host, "back");
        return false;
    }

    @Override
    public void onSaveInstanceState(ActivityDelegate2.ActivityHost host, Bundle outState) {
        log(host, "save state");
    }
}
