package com.talnero.ads.sharemob.action;

/**
 * The action that a click on an ad's button leads to, from the state of the ad's app.
 */
public class ActionTypeUtils {
    /** The ad's own action, as a click on its content takes. */
    private static final int ACTION_DEFAULT = 0;
    /** The app's package is downloaded: the click installs it. */
    private static final int ACTION_INSTALL = 1;
    /** The app is installed: the click opens it. */
    private static final int ACTION_OPEN = 2;

    public static int getActionType(boolean isInstalled, boolean isDownloaded) {
        if (isInstalled) {
            return ACTION_OPEN;
        }
        if (isDownloaded) {
            return ACTION_INSTALL;
        }
        return ACTION_DEFAULT;
    }
}
