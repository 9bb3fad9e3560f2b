package com.lenovo.anyshare.activity;

import funu.TipSettings;

/**
 * Whether the settings page has an entry with a tip on it (its version or its about entry).
 */
public final class SettingsTip {
    private SettingsTip() {
    }

    public static boolean hasTip() {
        return TipSettings.isEnabled("tip_setting_version") || TipSettings.isEnabled("tip_setting_about");
    }
}
