package com.talnero.ads.layer;

/**
 * Where a layer item's load stands, kept among the item's extras ("load_status") as a number.
 */
public enum LayerOperateStatus {
    WAITING, LOADING, LOADED, FAILED;

    public int toInt() {
        return ordinal();
    }

    /** The status of the number; an unknown one is WAITING. */
    public static LayerOperateStatus fromInt(int value) {
        LayerOperateStatus[] all = values();
        return value >= 0 && value < all.length ? all[value] : WAITING;
    }
}
