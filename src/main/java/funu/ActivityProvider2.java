/*
 * Forwards top-activity lookup and last-activity checks straight to the static ActivityStack, so
 * instances keep no state of their own.
 */
package funu;

import android.app.Activity;

public class ActivityProvider2 implements ActivityProvider3 {
    @Override
    public Activity getTopActivity() {
        return ActivityStack.getTopActivity();
    }

    @Override
    public boolean isLastActivity(Activity activity) {
        return ActivityStack.isLastActivity(activity);
    }
}
