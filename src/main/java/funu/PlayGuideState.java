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

    public static String getGuideKey() {
        return "guide";
    }

}
