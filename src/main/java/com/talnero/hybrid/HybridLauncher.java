package com.talnero.hybrid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talnero.hybrid.ui.HybridLocalActivity;

/**
 * Opens a hybrid page: the local hybrid activity with the page's config. A caller that is no
 * activity, or a config that asks for it, starts the page in a new task.
 */
public class HybridLauncher {
    public static final String KEY_CONFIG = "hybrid_config";

    public static boolean start(Context context, HybridConfig.ActivityConfig config) {
        if (context == null || config == null || TextUtils.isEmpty(config.getUrl())) {
            return false;
        }
        Intent intent = new Intent(context, HybridLocalActivity.class);
        intent.putExtra(KEY_CONFIG, config);
        if (!(context instanceof Activity) || config.isNewTask()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
