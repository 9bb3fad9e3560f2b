package com.lenovo.anyshare.main.stats.bean;

import android.content.Context;

import java.util.LinkedHashMap;

/**
 * A page-in event: the page's path, the action that opened it, and extra values.
 */
public class PageStatsBean {
    public String pagePath;
    public String action;
    public final Context context;
    public final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public PageStatsBean(Context context) {
        this.context = context;
    }

    public PageStatsBean putParam(String key, String value) {
        params.put(key, value);
        return this;
    }
}
