package com.talnero.base.event;

/**
 * Event payload describing a selected tab: its id, type, source and extra.
 */
public class TabEventData implements IEventData {
    private final String mTabId;
    private final String mTabType;
    private final String mTabSource;
    private final String mTabExtra;

    public TabEventData(String tabId, String tabType, String tabSource, String tabExtra) {
        mTabId = tabId;
        mTabType = tabType;
        mTabSource = tabSource;
        mTabExtra = tabExtra;
    }

    public String getTabId() {
        return mTabId;
    }

    public String getTabType() {
        return mTabType;
    }

    public String getTabSource() {
        return mTabSource;
    }

    public String getTabExtra() {
        return mTabExtra;
    }
}
