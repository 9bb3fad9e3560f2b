package com.talnero.ads.db;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable holder for a count, an expiry time and a list of strings. expireTime starts at 0 and
 * items starts as an empty list rather than null. getItems returns the live list, so a caller that
 * changes it changes this state.
 */
public class ReportState {
    private long expireTime = 0;
    private int count;
    private List<String> items = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public List<String> getItems() {
        return items;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }
}
