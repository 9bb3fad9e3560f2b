package com.talnero.hybrid;

import android.content.Context;

/**
 * Opens hybrid pages for portal actions: a bare URL, or a page with its full config.
 */
public class HybridManager {
    public static void openUrl(Context context, String url) {
        HybridConfig.ActivityConfig config = new HybridConfig.ActivityConfig();
        config.setUrl(url);
        launch(context, config);
    }

    public static void launch(Context context, HybridConfig.ActivityConfig config) {
        if (!HybridLauncher.start(context, config)) {
            throw new IllegalArgumentException("no hybrid page for " + (config == null ? null : config.getUrl()));
        }
    }
}
