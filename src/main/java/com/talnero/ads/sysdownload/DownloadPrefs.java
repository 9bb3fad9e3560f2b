/*
 * Persists download tracking in one private SharedPreferences file so that SysDownloadManager can
 * rebuild its records when it loads. The entries chain: "urls" holds the tracked urls joined by
 * "__", each url maps to its local path, that path maps to the long used as the DownloadManager
 * id, and that long written as a decimal string maps to the cached status. Lookups follow the same
 * chain. So putFileName must come before putTotalSize, which writes nothing without a path, and
 * putStatus for a url that has no id lands under "0". loadRecords turns the list back into one
 * DownloadRecord2 per url.
 */
package com.talnero.ads.sysdownload;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import funu.ContextProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class DownloadPrefs {

    /**
     * Example: a url whose stored id is 42 keeps its status under the key "42".
     */
    public static void putStatus(Context context, String url, int status) {
        SharedPreferences prefs = getPrefs(context);
        long totalsize = getTotalSize(context, url);
        prefs.edit().putInt(totalsize + "", status).apply();
    }

    /**
     * Appends the url to the "__"-joined list unless that exact url is already listed.
     */
    public static synchronized void addUrl(Context context, String url) {
        if(TextUtils.isEmpty(url)) return ;
        String urls = getPrefs(context).getString(KEY_URLS, "");
        // The first url is stored on its own, without the separator.
        if(urls == null || urls.length() == 0) {
            getPrefs(context).edit().putString(KEY_URLS, url).apply();
            return;
        }
        // Exact match against the split list: with "a__b" stored, adding c gives "a__b__c" and
        // adding b leaves it unchanged.
        if(!Arrays.asList(urls.split(TOKEN_URLS)).contains(url)) {
            urls += TOKEN_URLS + url;
            getPrefs(context).edit().putString(KEY_URLS, urls).apply();
        }
    }

    private static SharedPreferences getPrefs(Context context) {
        // Opened on the context that ContextProvider.getPrimaryContext returns for the given one.
        return ContextProvider.getInstance().getPrimaryContext(context).getSharedPreferences(PREF_ROOT, Context.MODE_PRIVATE);
    }

    private static String getFileName(Context context, String url) {
        return getPrefs(context).getString(url, "");
    }

    /**
     * A result of -1 means no status was ever stored under this url's id.
     */
    private static int getStatus(Context context, String url) {
        long totalsize = getTotalSize(context, url);
        return getPrefs(context).getInt(totalsize + "", -1);
    }

    /**
     * The status lookup resolves through this url's path and id mapping.
     */
    private static DownloadRecord2 loadRecord(Context context, String url) {
        String fileName = getFileName(context, url);
        long totalsize = getTotalSize(context, url);
        DownloadRecord2 record = new DownloadRecord2();
        record.setLocalPath(fileName);
        record.setUrl(url);
        // Gets the long stored under the url's path, or 0 when the url has no path or the path has
        // no id.
        record.setDownloadId(totalsize);
        record.setStatus(getStatus(context, url));
        return record;
    }

    /**
     * The raw contains check only skips work when the url is absent. The rebuild still compares
     * each entry exactly and drops every equal one.
     */
    private static synchronized void removeUrl(Context context, String url) {
        if(TextUtils.isEmpty(url)) return ;
        String urls = getPrefs(context).getString(KEY_URLS, "");
        if(urls == null || urls.length() == 0) return ;

        if(urls.contains(url)) {
            StringBuilder sb = new StringBuilder();
            String[] urlArray = urls.split(TOKEN_URLS);
            for(int i=0; i<urlArray.length; i++) {
                String u = urlArray[i];
                if(u.equals(url)) continue;

                sb.append(u);
                if(i<urlArray.length-1) {
                    sb.append(TOKEN_URLS);
                }

            }
            getPrefs(context).edit().putString(KEY_URLS, sb.toString()).apply();
        }

    }

    /**
     * The path is read before the url entry is removed, because the url entry is the only route to
     * it.
     */
    public static void removeRecord(Context context, String url) {
        removeUrl(context, url);
        String fileName = getFileName(context, url);
        if(TextUtils.isEmpty(fileName)) {
            getPrefs(context).edit().remove(url).apply();
        } else {
            getPrefs(context).edit().remove(fileName).remove(url).apply();
        }
    }

    public static void putFileName(Context context, String url, String fileName) {
        getPrefs(context).edit().putString(url, fileName).apply();
    }

    /**
     * Keyed by the url's path, so this does nothing until putFileName has run for the url.
     */
    public static void putTotalSize(Context context, String url, long totalSize) {
        String prefFileKey = getFileName(context, url);
        if(TextUtils.isEmpty(prefFileKey)) return;

        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(prefFileKey, totalSize);
        editor.apply();
    }

    /**
     * @return return the urls for recording the downloading state.
     * The urls are separated with a symbol, see {@link #TOKEN_URLS}
     */
    private static synchronized List<String> getUrls(Context context) {
        String urls = getPrefs(context).getString(KEY_URLS, "");
        if(urls == null || urls.length() == 0) {
            return new ArrayList<>();
        }

        String[] urlArray = urls.split(TOKEN_URLS);
        return Arrays.asList(urlArray);
    }

    /**
     * Two-step lookup from url to path to long. It returns 0 when the url has no path or the path
     * has no value.
     */
    public static long getTotalSize(Context context, String url) {
        String prefFileKey = "";
        try {
            prefFileKey = getPrefs(context).getString(url, "");
            if(TextUtils.isEmpty(prefFileKey)) return 0;

            return getPrefs(context).getLong(prefFileKey, 0);

        } catch (Exception e) {
        }
        return getPrefs(context).getLong(prefFileKey, 0);
    }

    /**
     * Records come back in the order their urls were added, or as an empty list when none are
     * stored.
     */
    public static List<DownloadRecord2> loadRecords(Context context) {
        List<DownloadRecord2> records = new ArrayList<>();

        List<String> urls = getUrls(context);
        for(int i=0; i<urls.size(); i++) {
            String url = urls.get(i);

            DownloadRecord2 record = loadRecord(context, url);
            records.add(record);
        }

        return records;
    }

    private static final String PREF_ROOT = "ad_download_sys";
    private static final String KEY_URLS = "urls";
    private static final String TOKEN_URLS = "__";
}
