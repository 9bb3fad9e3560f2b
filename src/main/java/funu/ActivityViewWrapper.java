package funu;

import android.app.Activity;

/**
 * The navigator of a page's presenter: opens the routes it is given from the page's activity.
 */
public class ActivityViewWrapper implements LoginCallback {
    private final Activity activity;

    public ActivityViewWrapper(Activity activity) {
        this.activity = activity;
    }

    /** Opens the route's page; false when no page answers the route. */
    public boolean navigate(String route) {
        return NavigationManager.getInstance().navigate(this.activity, route);
    }
}
