package funu;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.entity.item.info.SZAction;
import com.talnero.hybrid.HybridConfig;
import com.talnero.hybrid.HybridLauncher;
import com.talnero.stats.CardContentStats;

/**
 * Carries out an item's or a dialog's action: a web link opens in the hybrid page, with the
 * given title shown when there is one; any other link goes through the app's router. The area
 * that the click counts for comes back: the content when something opened, else other.
 */
public class H5Launcher {

    public static CardContentStats.ClickArea launch(Context context, SZAction action, String portal, String referrer, String title) {
        if (action == null || TextUtils.isEmpty(action.getUrl())) {
            return CardContentStats.ClickArea.OTHER;
        }
        return launch(context, action.getUrl(), title) ? CardContentStats.ClickArea.CONTENT : CardContentStats.ClickArea.OTHER;
    }

    /** Opens the link: a web link in the hybrid page, any other through the router; whether it opened. */
    public static boolean launch(Context context, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean opened;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HybridConfig.ActivityConfig config = new HybridConfig.ActivityConfig();
            config.setUrl(url);
            config.setTitle(title);
            config.setShowTitle(!TextUtils.isEmpty(title));
            opened = HybridLauncher.start(context, config);
        } else {
            opened = NavigationManager.getInstance().navigate(context, url);
        }
        return opened;
    }
}
