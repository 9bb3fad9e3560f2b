package funu;

import com.talnero.core.lang.AppContext;

import java.util.HashMap;

/** The stats of the shared links that open the app. */
public class ShareStats {
    /** A shared link opened: its content id, referrer, sharing user and group. */
    public static void reportLinkOpened(String id, String ref, String uid, String gup) {
        HashMap<String, String> info = new HashMap<>();
        info.put("id", id);
        info.put("ref", ref);
        info.put("uid", uid);
        info.put("gup", gup);
        StatsReporter.onEvent(AppContext.get(), "Share_LinkOpened", info);
    }
}
