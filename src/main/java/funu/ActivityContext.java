/*
 * LoginCallback that holds the Activity it was built with and returns it from getActivity.
 */
package funu;

import android.app.Activity;

public class ActivityContext implements LoginCallback {
    private Activity activity;

    public ActivityContext(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
