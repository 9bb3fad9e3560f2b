package funu;

import android.app.Activity;

/** The router's top-activity service: the activity on top of the app's stack, and whether one is the last. */
public interface ActivityProvider3 {

    Activity getTopActivity();

    boolean isLastActivity(Activity activity);
}
