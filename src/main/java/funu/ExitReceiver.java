package funu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Finishes the delegate's activity when the app broadcasts its exit action. */
class ExitReceiver extends BroadcastReceiver {
    private final ActivityDelegate owner;

    ExitReceiver(ActivityDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Activity activity = owner.host.getTargetActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
