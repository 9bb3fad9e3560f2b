package funu;

import android.app.Activity;

/** Hands each created activity to the app's ActivityStack, which then follows the activities itself. */
public class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void onActivityCreated(Activity activity) {
        ActivityStack.onActivityCreated(activity);
    }
}
