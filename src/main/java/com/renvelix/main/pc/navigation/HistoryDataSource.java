/*
 * Navigation entry that carries a caller-supplied list of history content items; the same list
 * reference is stored and returned, and it is null until set.
 */
package com.renvelix.main.pc.navigation;

import com.talnero.content.base.ContentItem;

import java.util.List;

public class HistoryDataSource extends NavigationItem {

    private List<ContentItem> historyItems;

    public HistoryDataSource(String key, int type, int size, int position) {
        super(key, type, size, position);
    }

    public void setHistoryItems(List<ContentItem> historyItems) {
        this.historyItems = historyItems;
    }

    public List<ContentItem> getHistoryItems() {
        return historyItems;
    }
}
