package funu;

import android.content.Context;
import android.net.Uri;

import com.talnero.ccf.CloudConfig;
import com.talnero.core.lang.AppContext;
import com.talnero.push.PushManager;

import java.util.HashMap;

/**
 * The promotion start's push step: sets up the push channel. It also keeps the deep link that
 * the install came with from Facebook (FacebookLinkTask).
 */
final class PushInitializer {
    static volatile String deepLink;

    static void init(Context context, KeyValueStore store) {
        PushManager.getInstance().init(context);
    }

    /** The preference that keeps the install's Facebook deep link once it came. */
    static String getDeepLinkKey() {
        return "facebook_deep_link";
    }

    /** Whether the install's deferred link is asked of Facebook: the cloud config's switch. */
    static boolean isDeferredLinkEnabled() {
        return CloudConfig.getBoolean(AppContext.get(), "facebook_deferred_link", false);
    }

    /** Reports the link and how long it took to come (-1 when it was kept), and opens it. */
    static void handleDeepLink(Context context, Uri uri, KeyValueStore store, long duration) {
        HashMap<String, String> info = new HashMap<>();
        info.put("link", uri.toString());
        info.put("duration", String.valueOf(duration));
        info.put("from", "facebook");
        StatsReporter.onEvent(context, "deep_link", info);
        NavigationManager.getInstance().navigate(context, uri.toString());
    }
}
