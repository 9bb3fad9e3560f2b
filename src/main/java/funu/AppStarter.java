package funu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the app's main screen for a page that was opened from outside the app, so that leaving
 * the page lands on the home screen instead of leaving the app.
 */
public class AppStarter {

    /** Opens the main screen on the tab that the router names, for the portal it was reached from. */
    public static void startAppMain(Context context, String portal, String router) {
        Intent intent = new Intent().setClassName(context, ActivityTaskManager.MAIN_ACTIVITY);
        intent.putExtra("PortalType", portal);
        intent.putExtra("main_tab_name", router);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** On leaving a page: opens the home tab unless the main screen is already open below it. */
    public static void quitToStartApp(Context context, String portal) {
        if (!ActivityTaskManager.isMainRunning()) {
            startAppMain(context, portal, "m_home");
        }
    }

    /** Brings the open main screen to the front; false when it isn't open. */
    public static boolean backToHome() {
        Activity main = ActivityTaskManager.mainActivityRef == null ? null : ActivityTaskManager.mainActivityRef.get();
        if (main == null || main.isFinishing()) {
            return false;
        }
        main.startActivity(new Intent(main, main.getClass()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        return true;
    }
}
