/*
 * Reports a navigation failure for one activity: whatever exception reaches onError is ignored,
 * and ActivityUtils.onNavigationFailed runs for the held activity.
 */
package funu;

import android.app.Activity;

final class ActivityFailureCallback implements ErrorCallback {
    final Activity activity;

    ActivityFailureCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception exc) {
        ActivityUtils.onNavigationFailed(this.activity);
    }
}
