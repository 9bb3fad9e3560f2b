package com.talnero.upgrade;

import android.content.Context;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.Utils;

/**
 * The app upgrade that the cloud config offers: "upgrade_version_code" names the newest version
 * code; while the installed version is below it, the settings entries show the upgrade tip.
 */
public final class UpgradeConfig {
    private UpgradeConfig() {
    }

    public static boolean hasUpgradeTip() {
        Context context = AppContext.getContext();
        return ConfigHelper.getLong(context, "upgrade_version_code", 0L) > Utils.getVersionCode(context);
    }

    /** The settings page's version entry shows its tip while an upgrade is offered. */
    public static boolean shouldShowTip() {
        return hasUpgradeTip();
    }

    /** The kind of upgrade on offer (cloud config "upgrade_type"): 1 an important one. */
    public static int getUpgradeType() {
        return ConfigHelper.getInt(AppContext.getContext(), "upgrade_type", 0);
    }
}
