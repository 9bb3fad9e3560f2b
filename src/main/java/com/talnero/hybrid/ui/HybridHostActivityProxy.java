/*
 * Activity started from an ongoing notification. startActivityByOngoingNotification launches it
 * with "from" set to 3, and onCreate checks that marker to decide whether a registered
 * notification inject should show its dialog.
 */
package com.talnero.hybrid.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.talnero.hybrid.api.inject.HybridInject;
import com.talnero.hybrid.api.inject.INotificationInject;

public class HybridHostActivityProxy extends FragmentActivity {

    public static void startActivityByOngoingNotification(Context context) {
        Intent intent = new Intent(context, HybridHostActivityProxy.class);
        intent.putExtra("from", 3);
        // A NEW_TASK flag is required when the caller's Context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The Integer.MIN_VALUE default makes a missing extra never match 3; a null inject skips
        // the dialog.
        if (intent.getIntExtra("from", Integer.MIN_VALUE) == 3) {
            INotificationInject inject = HybridInject.getNotificationInject();
            if (inject != null) {
                inject.checkAndShowNotificationDialog(this);
            }
        }
    }
}
