package funu;

import com.talnero.core.lang.AppContext;

import java.util.HashMap;

/**
 * Stats of the login pages.
 */
public final class GameNavigator {
    private static volatile boolean enabled = true;

    private GameNavigator() {
    }

    /** Turns the login stats on or off; a page that hands the user on elsewhere turns them off. */
    public static void setEnabled(boolean on) {
        enabled = on;
    }

    /**
     * Reports how a login ended: the event ("email_login_success", ...), the page it came from, the
     * result (ok or the error), how long it took in ms and the mode (login).
     */
    public static void reportLoginResult(String event, String portal, String result, long duration, String mode) {
        if (!enabled) {
            return;
        }
        HashMap<String, String> info = new HashMap<>();
        info.put("portal", portal);
        info.put("result", result);
        info.put("duration", String.valueOf(duration));
        info.put("mode", mode);
        StatsReporter.onEvent(AppContext.getContext(), event, info);
    }

    /**
     * Reports how a login's server call ended: the page it came from, the login's method, the
     * result, the error, the whole time, the time before the request and the request's time (ms).
     */
    public static void statsLoginResult(String portal, String method, String result, long duration, String error,
                                        long prepareDuration, long requestDuration) {
        if (!enabled) {
            return;
        }
        HashMap<String, String> info = new HashMap<>();
        info.put("portal", portal);
        info.put("method", method);
        info.put("result", result);
        info.put("error", error);
        info.put("duration", String.valueOf(duration));
        info.put("prepare_duration", String.valueOf(prepareDuration));
        info.put("request_duration", String.valueOf(requestDuration));
        StatsReporter.onEvent(AppContext.getContext(), "Login_Result", info);
    }

    /** Reports what the user chose on the offline page ("login", "skip"), with the page it came from. */
    public static void trackLogin(String portal, String action) {
        if (!enabled) {
            return;
        }
        HashMap<String, String> info = new HashMap<>();
        info.put("portal", portal);
        info.put("action", action);
        StatsReporter.onEvent(AppContext.getContext(), "Login_Offline", info);
    }

    /**
     * The extras of a login page's time stats: the page it came from, its source and the seconds it
     * was open.
     */
    public static HashMap<String, String> buildExtras(String portal, String source, long seconds) {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("portal", portal);
        extras.put("source", source);
        extras.put("duration", String.valueOf(seconds));
        return extras;
    }

    /** Reports the gender that the user picked in the gender dialog ("male", "female" or empty). */
    public static void onGenderSelected(String gender) {
        HashMap<String, String> info = new HashMap<>();
        info.put("gender", gender);
        StatsReporter.onEvent(AppContext.getContext(), "UF_GenderSelect", info);
    }

    /** A stats path of a page's area: the page's path followed by the area's. */
    public static String buildPath(String page, String area) {
        return page + area;
    }

    /** The stats extras of a page's event: the page's id and name, and the seconds it took. */
    public static HashMap<String, String> buildParams(String pageId, String pageName, long seconds) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page_id", pageId);
        params.put("page_name", pageName);
        params.put("duration", String.valueOf(seconds));
        return params;
    }
}
