/*
 * Part of the Mintegral SDK stand-in (the SDK is served by no registry): the ad units' settings
 * that the SDK fetches from its servers; the stand-in fetches none.
 */
package com.mintegral.msdk.setting;

public class SettingManager {
    private static final SettingManager INSTANCE = new SettingManager();

    public static SettingManager getInstance() {
        return INSTANCE;
    }

    /** The unit's fetched setting; null, as none is fetched. */
    public UnitSetting getUnitSetting(String appId, String unitId) {
        return null;
    }
}
