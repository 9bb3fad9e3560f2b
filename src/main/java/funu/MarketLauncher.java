package funu;

import android.content.Context;
import android.net.Uri;

import com.talnero.core.utils.MarketUtils;

/**
 * Opens an app's store page from its store link, with the link's referrer.
 */
public class MarketLauncher {

    public static void open(Context context, String url, String packageName, boolean forceUseGp) {
        String referrer = null;
        try {
            referrer = Uri.parse(url).getQueryParameter("referrer");
        } catch (UnsupportedOperationException e) {
            // an opaque link carries no query
        }
        MarketUtils.openMarket(context, packageName, referrer, null, null, forceUseGp);
    }
}
