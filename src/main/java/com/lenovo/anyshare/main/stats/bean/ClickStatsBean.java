package com.lenovo.anyshare.main.stats.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.LinkedHashMap;

/**
 * One click or show event: where it happened (path, pve), what was hit, and extra values. Fields
 * left null are not sent.
 */
public class ClickStatsBean {
    public Context context;
    public String path;
    public String pve;
    public String pveCur;
    public String pvePath;
    public String pagePath;
    public String page;
    public String statsPage;
    public String referrerPage;
    public String portal;
    public String action;
    public String actionType;
    public String clickArea;
    public String detailType;
    public String position;
    public String cardIndex;
    public String loadSource;
    public String source;
    public String statsSource;
    public String contentType;
    public String imageUrl;
    public String abTest;
    public String extra;
    public String from;
    public String url;
    public String type;
    public String sourceType;
    public String cardType;
    public String cardId;
    public String clickType;
    public String copyIndex;
    public String author;
    public String hint;
    public String pageInfo;
    public ExtraLayoutParams layoutParams;
    public Object statsTag;
    public Object statsInfo;
    public Object item;
    public Object contentItem;
    public Object szItem;
    public final LinkedHashMap<String, String> extras = new LinkedHashMap<>();
    public final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public ClickStatsBean() {
    }

    public ClickStatsBean(Context context) {
        this.context = context;
    }


    public void setContext(Context context) {
        this.context = context;
    }

    public ClickStatsBean addExtra(String key, String value) {
        extras.put(key, value);
        return this;
    }

    public ClickStatsBean putExtra(String key, String value) {
        return addExtra(key, value);
    }

    public ClickStatsBean put(String key, String value) {
        return addExtra(key, value);
    }

    /** Kotlin's bean[key] = value. */
    public void set(String key, String value) {
        addExtra(key, value);
    }

    /** Added only when there is a value. */
    public ClickStatsBean putOptionalExtra(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            addExtra(key, value);
        }
        return this;
    }

    public ClickStatsBean putProperty(String key, String value) {
        return addExtra(key, value);
    }

    public ClickStatsBean addProp(String key, String value) {
        return addExtra(key, value);
    }

    public ClickStatsBean setProp(String key, String value) {
        return addExtra(key, value);
    }

    public ClickStatsBean putAttribute(String key, String value) {
        return addExtra(key, value);
    }

    public ClickStatsBean setParam(String key, String value) {
        return addParam(key, value);
    }

    public ClickStatsBean addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public ClickStatsBean putParam(String key, String value) {
        return addParam(key, value);
    }

    /** The path the event is filed under: path, else pveCur, pve or pagePath. */
    public String getPath() {
        for (String p : new String[]{path, pveCur, pve, pvePath, pagePath, url, pageInfo}) {
            if (!TextUtils.isEmpty(p)) {
                return p;
            }
        }
        return null;
    }

    /** The event's values, each set field under its stats name, then params and extras. */
    public LinkedHashMap<String, String> toParams() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putIfSet(map, "pve_cur", getPath());
        putIfSet(map, "page", page != null ? page : statsPage);
        putIfSet(map, "referrer", referrerPage);
        putIfSet(map, "portal", portal);
        putIfSet(map, "action", action);
        putIfSet(map, "action_type", actionType);
        putIfSet(map, "click_area", clickArea);
        putIfSet(map, "detail_type", detailType);
        putIfSet(map, "position", position);
        putIfSet(map, "card_index", cardIndex);
        putIfSet(map, "load_source", loadSource);
        putIfSet(map, "source", source != null ? source : statsSource);
        putIfSet(map, "content_type", contentType);
        putIfSet(map, "image_url", imageUrl);
        putIfSet(map, "ab_test", abTest);
        putIfSet(map, "extra", extra);
        putIfSet(map, "from", from);
        putIfSet(map, "type", type);
        putIfSet(map, "source_type", sourceType);
        putIfSet(map, "card_type", cardType);
        putIfSet(map, "card_id", cardId);
        putIfSet(map, "click_type", clickType);
        putIfSet(map, "copy_index", copyIndex);
        putIfSet(map, "author", author);
        putIfSet(map, "hint", hint);
        putIfSet(map, "layout", layoutParams == null ? null : new Gson().toJson(layoutParams));
        putIfSet(map, "stats_tag", statsTag == null ? null : statsTag.toString());
        putIfSet(map, "stats_info", statsInfo == null ? null : statsInfo.toString());
        map.putAll(params);
        map.putAll(extras);
        return map;
    }

    private static void putIfSet(LinkedHashMap<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
