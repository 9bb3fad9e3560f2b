/*
 * Static search helpers: as written, the three void methods have no effect and isSpeechActive
 * always returns false.
 */
package com.talnero.search;

import com.talnero.search.bean.MiddlePage;

public class SearchUtils {
    public static void clearHistory() {

    }

    public static void onHotItemClick(MiddlePage.SearchHotItemBean hotItem) {

    }

    public static void reset() {

    }

    public static boolean isSpeechActive() {
        return false;
    }
}
