package com.talnero.stats;

import java.util.HashSet;
import java.util.Set;

/**
 * What a list page has shown and the user has clicked, so each card's show, effective show and
 * out are reported once while the page lives, and the page's totals go out when it closes.
 */
public class StatsInfo {
    public enum LoadResult {
        SUCCESS("success"), FAILED("failed"), FAILED_NO_NETWORK("failed_no_network"), FAILED_NO_PERMIT("failed_no_permit");

        private final String value;

        LoadResult(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private final Set<String> shown = new HashSet<>();
    private final Set<String> effectiveShown = new HashSet<>();
    private final Set<String> out = new HashSet<>();
    private int clickCount;
    private String lastShown;
    private LoadResult loadResult;

    /** True the first time the card is shown; later shows of the same card are not counted. */
    public synchronized boolean showCard(String id) {
        if (id == null || !shown.add(id)) {
            return false;
        }
        lastShown = id;
        return true;
    }

    public boolean checkShowCardItem(String id) {
        return showCard(id);
    }

    public synchronized boolean checkEffcShowItem(String id) {
        return id != null && effectiveShown.add(id);
    }

    public synchronized boolean checkOutCardItem(String id) {
        return id != null && out.add(id);
    }

    public synchronized boolean containsCard(String id) {
        return shown.contains(id);
    }

    public boolean hasShowCardItem(String id) {
        return containsCard(id);
    }

    public synchronized void clickCard(String id) {
        clickCount++;
    }

    public synchronized int getShowCount() {
        return shown.size();
    }

    public synchronized int getClickCount() {
        return clickCount;
    }

    /** How far the user slid: the last card that came into view. */
    public synchronized String getSlideInfo() {
        return lastShown;
    }

    public synchronized void setLoadResult(LoadResult result) {
        loadResult = result;
    }

    public synchronized void reset() {
        shown.clear();
        effectiveShown.clear();
        out.clear();
        clickCount = 0;
        lastShown = null;
        loadResult = null;
    }

    @Override
    public synchronized String toString() {
        return "StatsInfo{show=" + shown.size() + ", click=" + clickCount + ", slide=" + lastShown
                + ", load=" + (loadResult == null ? null : loadResult.getValue()) + "}";
    }
}
