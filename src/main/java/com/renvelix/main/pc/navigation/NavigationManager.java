/*
 * Builds the ordered list of navigation entries for a screen, plus a second list holding only the
 * history, download, like and rate tip entries. One lazily created instance owns both lists.
 * rebuildItems clears and refills them, and every getItems call runs it again, so lists returned
 * earlier change in place. Building the history section also replaces the shared historyItem and
 * downloadItem data sources, and the getters hand out the ones from the latest build.
 */
package com.renvelix.main.pc.navigation;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

public class NavigationManager {
    private final List<NavigationItem> items = new ArrayList<>();
    private final List<NavigationItem> tipItems = new ArrayList<>();

    /**
     * The JVM initializes this holder class once, on first access from getInstance, so the manager
     * is created lazily and only once.
     */
    private static class SingletonHolder {
        private static final NavigationManager instance = new NavigationManager();
    }

    public static NavigationManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The corner-only entries carry no icon or text (0, 0) and -1, and they bracket the liked and
     * rate entries.
     */
    private List<NavigationItem> buildLikeRateItems() {
        List<NavigationItem> likeItems = new ArrayList<>();
        likeItems.add(new NavigationItem("tip_navi_top_corner_only", 0, 0, -1));
        likeItems.add(new NavigationItem("tip_navi_liked", R.drawable.a5l, R.string.a0g, 62));
        likeItems.add(new NavigationItem("tip_navi_rate", R.drawable.a5m, R.string.a0i, 52));
        likeItems.add(new NavigationItem("tip_navi_bottom_corner_only", 0, 0, -1));
        return likeItems;
    }

    private DownloadDataSource downloadItem;
    private HistoryDataSource historyItem;

    /**
     * Also stores the two data-source entries in historyItem and downloadItem, so each call
     * replaces the instances the getters return.
     */
    private List<NavigationItem> buildHistoryItems() {
        List<NavigationItem> list = new ArrayList<>();

        list.add(new NavigationItem("tip_navi_top_corner_only", 0, 0, -1));
        list.add(new NavigationItem("tip_navi_viewing_history_title", R.drawable.a5t, R.string.a0j, 60));
        historyItem = new HistoryDataSource("tip_navi_viewing_history", 0, 0, 60);
        list.add(historyItem);
        list.add(new NavigationItem("tip_navi_download_title", R.drawable.a5d, R.string.hk, 61));
        downloadItem = new DownloadDataSource("tip_navi_download", 0, 0, 61);
        list.add(downloadItem);
        list.add(new NavigationItem("tip_navi_bottom_corner_only", 0, 0, -1));

        return list;
    }

    /**
     * With both sections present the order is header, space 1, upload, space 2, six history
     * entries, space 3, four like and rate entries, space 4. That makes 16 items, 10 of which are
     * also in tipItems.
     */
    private void rebuildItems() {
        items.clear();
        tipItems.clear();
        items.add(new NavigationItem("header_navi", 0, 0, 50));
        items.add(new NavigationItem("category_space_" + 1));


        items.add(new NavigationItem("tip_navi_upload", R.drawable.a5s, R.string.a0k, 58));
        items.add(new NavigationItem("category_space_" + 2));

        List<NavigationItem> historyItems = buildHistoryItems();
        // the index of the last spacer depends on whether the history section was added
        int spaceIndex = 3;
        if (historyItems != null && !historyItems.isEmpty()) {
            items.addAll(historyItems);
            tipItems.addAll(historyItems);
            items.add(new NavigationItem("category_space_" + 3));
            spaceIndex = 4;
        }

        List<NavigationItem> liked = buildLikeRateItems();

        if (liked != null && !liked.isEmpty()) {
            items.addAll(liked);
            tipItems.addAll(liked);
            items.add(new NavigationItem("category_space_" + spaceIndex));
        }

    }

    /**
     * Returns the live list, not a copy, so the next getItems call clears and refills what the
     * caller holds.
     */
    public List<NavigationItem> getTipItems() {
        return tipItems;
    }

    public DownloadDataSource getDownloadItem() {
        return downloadItem;
    }

    public HistoryDataSource getHistoryItem() {
        return historyItem;
    }

    public List<NavigationItem> getItems() {
        rebuildItems();
        return items;
    }

    /**
     * Building here lets getTipItems and the data-source getters return filled values before the
     * first getItems call.
     */
    private NavigationManager() {
        rebuildItems();
    }

}
