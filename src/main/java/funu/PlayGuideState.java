package funu;

/**
 * State kept in a static, so it lasts for the process and starts false each launch.
 */
public class PlayGuideState {
    private static boolean guideShown = false;

    public static void setGuideShown(boolean shown) {
        guideShown = shown;
    }

    public static boolean isGuideShown() {
        return guideShown;
    }

    /** The hint to tap a card to play still shows: it has not been shown in this run. */
    public static boolean isEnabled() {
        return !guideShown;
    }

    /** The play hint is still to show (the same state as canShow, as a property). */
    public static boolean shouldShow() {
        return canShow();
    }

    public static void setShouldShow(boolean shouldShow) {
        setGuideShown(!shouldShow);
    }

    public static boolean canShow() {
        return isEnabled();
    }

    /** The hint's name in the stats. */
    public static String getGuide() {
        return getGuideKey();
    }

    public static String getGuideKey() {
        return "guide";
    }

}
