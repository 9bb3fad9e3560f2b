/*
 * Keeps process-wide search state in static fields: a lazily built list of two engine items
 * ("all", then "author"), the current navigation id, and two config switches that are read once
 * and then cached. The first item in the list decides the current search type. Type codes 1 (ALL)
 * and 4 (AUTHOR) convert between SearchType values and the dash-joined code string.
 */
package funu;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;
import com.talnero.search.bean.SearchEngineItem;
import com.talnero.search.bean.SearchType;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

public class SearchEngineManager {
    private static List<SearchEngineItem> engineItems = new ArrayList<>(2);
    private static Boolean suggestEnabled = null;
    private static Boolean actionBarSearchEnabled = null;
    private static String currentNaviId = "m_home";

    public static String getCurrentNaviId() {
        return currentNaviId;
    }

    public static void setCurrentNaviId(String currentNaviId) {
        // A null or empty id falls back to "m_home", so getCurrentNaviId never returns null or
        // empty.
        SearchEngineManager.currentNaviId = TextUtils.isEmpty(currentNaviId) ? "m_home" : currentNaviId;
    }

    public static List<SearchEngineItem> getEngineItems() {
        // The list is filled on the first call only and is returned as is, so a caller's change to
        // it is seen by every later call. The item names come from string resources.
        if (engineItems.isEmpty()) {
            SearchEngineItem all = new SearchEngineItem();
            all.setId("all");
            all.setEngineType("all");
            all.setName(AppContext.getContext().getString(R.string.la));
            engineItems.add(all);

            SearchEngineItem author = new SearchEngineItem();
            author.setId("author");
            author.setEngineType("author");
            author.setName(AppContext.getContext().getString(R.string.lb));

            engineItems.add(author);
        }

        return engineItems;
    }


    /**
     * Walks the items in order and appends each ALL or AUTHOR code followed by a dash; other types
     * add nothing.
     */
    public static String getSearchTypeCodes() {
        List<SearchEngineItem> list = getEngineItems();
        StringBuilder sb = new StringBuilder();
        for (SearchEngineItem item : list) {
            SearchType type = SearchType.getSearchType(item.getEngineType());
            if (type == SearchType.ALL) {
                sb.append(getSearchTypeCode(SearchType.ALL));
                sb.append("-");
            } else if (type == SearchType.AUTHOR) {
                sb.append(getSearchTypeCode(SearchType.AUTHOR));
                sb.append("-");
            }
        }
        // Drops the trailing dash: with the default items "1-4-" becomes "1-4". An empty builder
        // gives "".
        if (sb.length() > 0) {
            return sb.substring(0, sb.length() - 1);
        }
        return "";
    }

    public static boolean isSuggestEnabled() {
        // Read from config once (default false) and then cached, so later config changes are not
        // picked up while this class stays loaded.
        if (suggestEnabled == null) {
            suggestEnabled = ConfigHelper.getBoolean(AppContext.getContext(), "search_suggest_enable", false);
        }
        return suggestEnabled;
    }

    public static boolean isActionBarSearchEnabled(Context context) {
        // Cached the same way with default true, so only the first caller's context is used.
        if (actionBarSearchEnabled == null) {
            actionBarSearchEnabled = ConfigHelper.getBoolean(context, "action_bar_search_switch", true);
        }
        return actionBarSearchEnabled;
    }

    public static SearchType getCurrentSearchType() {
        List<SearchEngineItem> items = getEngineItems();
        // The type comes from the first item; ALL is returned only when the list is empty.
        if (items != null && items.size() > 0) {
            return SearchType.getSearchType(items.get(0).getEngineType());
        }
        return SearchType.ALL;
    }

    /** The id of the current search type's engine. */
    public static String getCurrentEngine() {
        return getEngineIdForType(getCurrentSearchType());
    }

    public static String getEngineIdForType(SearchType searchType) {
        List<SearchEngineItem> items = getEngineItems();
        if (items != null && items.size() > 0) {
            for (SearchEngineItem item : items) {
                // Returns the id of the first item whose engine type maps to searchType, or ""
                // when no item does.
                if (searchType == SearchType.getSearchType(item.getEngineType())) {
                    return item.getId();
                }
            }
        }
        return "";
    }

    public static int getSearchTypeCode(SearchType searchType) {
        // Unknown types give -1 and unknown codes give null, so the two methods undo each other
        // only for ALL and AUTHOR.
        return searchType == SearchType.ALL ? 1 : (
                searchType == SearchType.AUTHOR ? 4 : -1);
    }

    public static SearchType searchTypeFromCode(int code) {
        return code == 1 ? SearchType.ALL : (
                code == 4 ? SearchType.AUTHOR : null);
    }

    public static boolean hasEngineType(String engineType) {
        List<SearchEngineItem> items = getEngineItems();
        if (items != null && items.size() > 0) {
            for (SearchEngineItem item : items) {
                if (TextUtils.equals(engineType, item.getEngineType())) {
                    return true;
                }
            }
        }
        return false;
    }

}
