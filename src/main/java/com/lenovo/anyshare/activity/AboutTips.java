package com.lenovo.anyshare.activity;

import funu.TipSettingStore;

/**
 * The tip of the settings page's about entry, kept in the tip store under "tip_setting_about".
 */
public final class AboutTips {
    private AboutTips() {
    }

    public static boolean isTipOn() {
        return TipSettingStore.readFlag("tip_setting_about", false);
    }
}
