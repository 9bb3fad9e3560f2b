/*
 * Activity lifecycle hooks that forward pause and resume to activity stats and to ad
 * initialisation keyed by the host's feature id. On a feedback request they vibrate briefly and
 * then open the feedback screen, unless it is already showing. Creation, results and saved state
 * are left untouched, and back always returns false.
 */
package funu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;

import androidx.fragment.app.FragmentActivity;

import com.lenovo.anyshare.feedback.FeedbackHelper;
import com.talnero.base.activity.ActivityLifecycleListener;
import com.talnero.core.lang.AppContext;

final class VibrateFeedbackListener
        implements ActivityLifecycleListener {

    @Override
    public Context attachBaseContext(Context context) {
        // The base context is passed through unchanged.
        return context;
    }

    @Override
    public void onCreate(ActivityDelegate2.ActivityHost activityHost, Bundle bundle) {

    }

    @Override
    public void onPause(ActivityDelegate2.ActivityHost activityHost, boolean landscape) {
        ActivityStats.onPause(activityHost.getTargetActivity(), landscape);
        AdInitManager.onActivityPaused(activityHost.getFeatureId());
    }

    @Override
    public void onActivityResult(ActivityDelegate2.ActivityHost activityHost, int i, int i2, Intent intent) {

    }

    @Override
    public void onFeedbackRequested(ActivityDelegate2.ActivityHost activityHost) {
        FragmentActivity targetActivity = activityHost.getTargetActivity();
        // This guard stops a repeated request from vibrating again or stacking a second feedback
        // screen.
        if (!FeedbackHelper.isShowing(targetActivity)) {
            // getSystemService can return null when no vibrator service exists, hence the check
            // below.
            Vibrator vibrator = (Vibrator) AppContext.get().getSystemService("vibrator");
            if (vibrator != null) {
                // A 300 millisecond pulse.
                vibrator.vibrate(300);
            }
            FeedbackHelper.showFeedback(targetActivity);
        }
    }

    @Override
    public boolean onBackPressed(ActivityDelegate2.ActivityHost activityHost) {
        return false;
    }

    @Override
    public void onSaveInstanceState(ActivityDelegate2.ActivityHost activityHost, Bundle bundle) {

    }

    @Override
    public void onResume(ActivityDelegate2.ActivityHost host) {
        ActivityStats.onResume(host.getTargetActivity());
        AdInitManager.onActivityResumed(host.getFeatureId());
    }
}
