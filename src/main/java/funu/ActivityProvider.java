/*
 * Adapts an Activity into an ActivityContext usable wherever Trackable2 is expected.
 */
package funu;

import android.app.Activity;

public class ActivityProvider extends ActivityContext implements Trackable2 {

    public ActivityProvider(Activity activity) {
        super(activity);
    }
}
