/*
 * Handles a splash ad click by recording it, navigating through the router to the target from the
 * splash activity, and then finishing that activity.
 */
package funu;

import android.app.Activity;

import com.renvelix.app.launcher.LaunchTracker;
import com.renvelix.splash.SplashLaunchContract;
import com.renvelix.splash.SplashRouter;

public class SplashCallback implements SplashLaunchContract {
    @Override
    public void launchAdPage(Activity activity, String targetId, SplashRouter router, String adType, int priority, String adTag, String adId) {
        LaunchTracker.markSplashClicked();
        router.navigateFromActivity(targetId, activity);
        // 主动 finish 开屏 Activity
        activity.finish();
    }
}
