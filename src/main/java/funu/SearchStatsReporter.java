/*
 * Builds search analytics events as ordered string maps and sends each through StatsReporter with
 * the application context, plus one call that records a search with SearchStats. Each
 * StatsReporter method catches and drops any exception, so a failing report never reaches its
 * caller. Optional fields are added only when non-empty, so the key set of an event varies from
 * call to call.
 */
package funu;

import com.talnero.base.fragment.LoadPortal;
import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;
import com.talnero.metis.SearchStats;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class SearchStatsReporter {
    public static void reportSearchAuthorLoadResult(String loadType, String result, String errorDesc, String venue, String query, LoadPortal portal) {
        try {
            // LinkedHashMap keeps keys in insertion order, so the payload lists result, portal,
            // failed_msg, then the optional fields.
            HashMap<String, String> map = new LinkedHashMap<>();
            map.put("result", result);
            map.put("portal", loadType);
            map.put("failed_msg", errorDesc);
            // venue and query are optional: null or empty ones are left out rather than sent as
            // empty values.
            if (!TextUtils.isEmpty(venue)) {
                map.put("source", venue);
            }
            if (!TextUtils.isEmpty(query)) {
                map.put("content", query);
            }
            // portal must be non-null; a null one throws here and the catch drops the whole event,
            // including the fields already put.
            map.put("load_portal", portal.getPortal());
            StatsReporter.onEvent(AppContext.getContext(), "UF_SearchAuthorLoadResult", map);
        } catch (Exception e) {
        }
    }

    public static void reportSearchOnlineLoadResult(String loadType, String result, String errorDesc, String venue, String query, LoadPortal portal) {
        try {
            HashMap<String, String> map = new LinkedHashMap<>();
            map.put("result", result);
            map.put("portal", loadType);
            // failed_msg is always put, even when errorDesc is null, because HashMap accepts null
            // values; only source and content are filtered.
            map.put("failed_msg", errorDesc);
            if (!TextUtils.isEmpty(venue)) {
                map.put("source", venue);
            }
            if (!TextUtils.isEmpty(query)) {
                map.put("content", query);
            }
            map.put("load_portal", portal.getPortal());
            StatsReporter.onEvent(AppContext.getContext(), "UF_SearchOnlineLoadResult", map);
        } catch (Exception e) {
        }
    }

    /**
     * Same shape as the other load-result reports but with no source or content fields.
     */
    public static void reportSearchOnlineRecLoadResult(String loadType, String result, String errorDesc, LoadPortal portal) {
        try {
            HashMap<String, String> map = new LinkedHashMap<>();
            map.put("result", result);
            map.put("portal", loadType);
            map.put("failed_msg", errorDesc);
            map.put("load_portal", portal.getPortal());
            StatsReporter.onEvent(AppContext.getContext(), "UF_SearchOnlineRecLoadResult", map);
        } catch (Exception e) {
        }
    }

    public static void reportSearchTabShow(String keyword, String pageUrl, String source) {
        try {
            HashMap<String, String> map = new LinkedHashMap<>();
            // Here keyword fills portal and pageUrl fills tabs; source, when non-empty, goes under
            // content.
            map.put("portal", keyword);
            map.put("tabs", pageUrl);
            if (!TextUtils.isEmpty(source)) {
                map.put("content", source);
            }
            StatsReporter.onEvent(AppContext.getContext(), "UF_SearchTabShow", map);
        } catch (Exception e) {
        }
    }

    public static void reportSearchTabSwitch(String keyword, String pageUrl, String targetUrl, String source) {
        try {
            HashMap<String, String> map = new LinkedHashMap<>();
            map.put("portal", keyword);
            // A missing origin page leaves out from entirely, while to is always sent.
            if (!TextUtils.isEmpty(pageUrl)) {
                map.put("from", pageUrl);
            }
            map.put("to", targetUrl);
            if (!TextUtils.isEmpty(source)) {
                map.put("content", source);
            }
            StatsReporter.onEvent(AppContext.getContext(), "UF_SearchTabSwitch", map);
        } catch (Exception e) {
        }
    }

    public static void reportSearchTabShowResult(String keyword, String elementId, long duration, String source) {
        try {
            HashMap<String, String> map = new LinkedHashMap<>();
            map.put("portal", keyword);
            map.put("tab", elementId);
            // Duration is sent as its decimal string, e.g. 1500 becomes "1500"; its unit is
            // whatever the caller measured.
            map.put("duration", duration + "");
            if (!TextUtils.isEmpty(source)) {
                map.put("content", source);
            }
            StatsReporter.onEvent(AppContext.getContext(), "UF_SearchTabShowResult", map);
        } catch (Exception e) {
        }
    }

    /** A search result page was shown: the keyword and the result type (the author tab sends "4"). */
    public static void reportResultShow(String keyword, String resultType) {
        try {
            HashMap<String, String> map = new LinkedHashMap<>();
            map.put("portal", keyword);
            map.put("type", resultType);
            StatsReporter.onEvent(AppContext.getContext(), "UF_SearchResultShow", map);
        } catch (Exception e) {
        }
    }

    public static void reportSearchInputResult(String query, String searchType, String source) {
        try {
            HashMap<String, String> map = new LinkedHashMap<>();
            // Argument names do not match the keys: query goes to portal, searchType to text and
            // source to type.
            map.put("portal", query);
            map.put("text", searchType);
            map.put("type", source);
            StatsReporter.onEvent(AppContext.getContext(), "UF_SearchInputResult", map);
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the other methods this one has no try/catch, so an exception from SearchStats reaches
     * the caller.
     */
    public static void reportMetis(String keyword, String query) {
        SearchStats.recordSearch(keyword, query);
    }
}
