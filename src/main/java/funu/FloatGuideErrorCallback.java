/*
 * When TaskScheduler reports an error, opens the float guide activity with type 1 through
 * NavigationManager. It ignores the exception passed in and swallows any failure to launch.
 */
package funu;

import android.content.Context;

final class FloatGuideErrorCallback extends TaskScheduler.ErrorCallback {
    final Context context;

    FloatGuideErrorCallback(Context context) {
        this.context = context;
    }

    @Override
    public void callback(Exception exc) {
        try {
            NavigationRequest request = NavigationManager.getInstance().build("/local/activity/float_guide");
            request.putInt("type", 1);
            request.launch(this.context);
        } catch (Exception unused) {
        }
    }
}
