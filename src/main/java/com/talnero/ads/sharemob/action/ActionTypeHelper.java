package com.talnero.ads.sharemob.action;

/**
 * How a click on an ad's button came about, as its report names it.
 */
public class ActionTypeHelper {
    /** The user tapped the button. */
    public static final int CLICK_TAP = 0;
    /** The ad ran its button's action by itself. */
    public static final int CLICK_AUTO = 1;
    /** The ad ran its button's action by itself as it showed. */
    public static final int CLICK_AUTO_ON_SHOW = 2;

    public static int getClickType(boolean isAutoClick, boolean isExposure) {
        if (!isAutoClick) {
            return CLICK_TAP;
        }
        return isExposure ? CLICK_AUTO_ON_SHOW : CLICK_AUTO;
    }
}
