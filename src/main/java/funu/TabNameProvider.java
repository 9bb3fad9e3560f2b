package funu;

/**
 * Which tab the main screen shows: the bottom tab ("m_home", "m_subs", ...) and the top channel
 * tab within it. Feed pages compare these with their own tab names to know whether they are in
 * view.
 */
public class TabNameProvider {
    private static volatile String currentMainTabName = "";
    private static volatile String currentTopTabName = "";

    /**
     * A bottom tab was chosen: it becomes the current one, and the click is reported under the
     * home page's path.
     */
    public static void stat(String tabId) {
        currentMainTabName = tabId == null ? "" : tabId;
        StatsReporter.reportClick("/ShareHome/" + tabId, null);
    }

    /** A channel tab was chosen within the shown bottom tab. */
    public static void setCurrentTopTabName(String tabName) {
        currentTopTabName = tabName == null ? "" : tabName;
    }

    public static String getCurrentMainTabName() {
        return currentMainTabName;
    }

    public static String getCurrentTopTabName() {
        return currentTopTabName;
    }
}
