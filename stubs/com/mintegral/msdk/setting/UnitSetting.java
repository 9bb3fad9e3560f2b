/*
 * Part of the Mintegral SDK stand-in (the SDK is served by no registry): an ad unit's settings;
 * the default one names only its unit.
 */
package com.mintegral.msdk.setting;

public class UnitSetting {
    private final String unitId;

    private UnitSetting(String unitId) {
        this.unitId = unitId;
    }

    public static UnitSetting getDefault(String unitId) {
        return new UnitSetting(unitId);
    }

    public String getUnitId() {
        return unitId;
    }
}
