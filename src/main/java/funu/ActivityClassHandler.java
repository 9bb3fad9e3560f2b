package funu;

import android.app.Activity;
import android.content.Intent;

/** Opens the activity of the given class. */
public class ActivityClassHandler extends BaseIntentHandler {
    private final Class<? extends Activity> activityClass;

    public ActivityClassHandler(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    @Override
    protected Intent createIntent(LoadRequest request) {
        return new Intent(request.getContext(), this.activityClass);
    }

    @Override
    public String toString() {
        return "ActivityClassHandler (" + this.activityClass.getName() + ")";
    }
}
