package funu;

import android.app.Activity;

/**
 * The activity that a permission dialog is shown over; the dialog's OK button opens the app's
 * settings from there.
 */
class HostActivity {
    final Activity activity;

    HostActivity(Activity activity) {
        this.activity = activity;
    }
}
