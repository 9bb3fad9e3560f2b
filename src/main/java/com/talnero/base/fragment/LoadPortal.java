package com.talnero.base.fragment;

/**
 * What started a list's network load, as the load-result stats name it.
 */
public enum LoadPortal {
    LOAD_FIRST("first_enter"),
    LOAD_PULL_REFRESH("pull_refresh"),
    LOAD_MORE("load_more"),
    LOAD_TAB("tab_click"),
    LOAD_REFRESH_CLICK("refresh_click"),
    LOAD_BACK_PRESSED("back_pressed");

    private final String mPortal;

    LoadPortal(String portal) {
        mPortal = portal;
    }

    public String getPortal() {
        return mPortal;
    }

    @Override
    public String toString() {
        return mPortal;
    }
}
