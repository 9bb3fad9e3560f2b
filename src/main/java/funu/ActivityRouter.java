package funu;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.renvelix.splash.SplashRouter;

import java.net.URISyntaxException;

/**
 * Leaves the splash for the main screen: the launcher activity again, told not to show the splash,
 * with the portal that the app was opened from. Only the first navigation counts.
 */
public class ActivityRouter implements SplashRouter {
    private static final String MAIN_ACTIVITY = "com.renvelix.main.MainActivity";

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean navigated;

    public ActivityRouter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens the main screen, then the page of the destination's intent URI on top of it.
     */
    @Override
    public void navigateFromActivity(String destination, Activity from) {
        if (!startMain(null)) {
            return;
        }
        if (!TextUtils.isEmpty(destination)) {
            try {
                Intent intent = Intent.parseUri(destination, 0);
                intent.setPackage(from.getPackageName());
                from.startActivity(intent);
            } catch (URISyntaxException | RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void navigateAfterDelay(final String portal, long delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startMain(portal);
            }
        }, delayMillis);
    }

    @Override
    public void navigateToMain() {
        startMain(null);
    }

    private boolean startMain(String portal) {
        if (navigated || activity.isFinishing()) {
            return false;
        }
        navigated = true;
        Intent intent = new Intent().setClassName(activity, MAIN_ACTIVITY);
        intent.putExtra("show_splash_on_main", false);
        if (!TextUtils.isEmpty(portal)) {
            intent.putExtra("PortalType", portal);
        }
        activity.startActivity(intent);
        activity.finish();
        return true;
    }
}
