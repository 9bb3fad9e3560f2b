package com.talnero.ads.inject;

import android.content.Context;

import com.talnero.ads.AdEntry;
import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.AdRecord;

import funu.AdDbConfig;
import funu.AdPreferences;
import funu.EventReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad SDK's module store: it keeps the registered modules until AdsSetup runs them. And the
 * ads' record store that the host's gateway hands on to: the records of the ads' apps in ads.db,
 * each placement's refresh time and the store's reports.
 */
public class AdDataStore {
    private static final List<Initializer> modules = new ArrayList<>();

    public static synchronized void register(Initializer module) {
        if (module != null) {
            modules.add(module);
        }
    }

    public static synchronized List<Initializer> takeModules() {
        List<Initializer> taken = new ArrayList<>(modules);
        modules.clear();
        return taken;
    }

    /** The record of the entry's app, its placement among its extras. */
    public static AdRecord toDbRecord(AdEntry entry) {
        AdRecord record = new AdRecord();
        record.adId = entry.adId;
        record.pkgName = entry.pkgName;
        JSONObject extras = new JSONObject();
        try {
            extras = new JSONObject(entry.extras == null ? "{}" : entry.extras);
            extras.put("pid", entry.pid);
        } catch (JSONException e) {
        }
        record.extras = extras.toString();
        record.timestamp = System.currentTimeMillis();
        return record;
    }

    public static List<AdRecord> toDbRecords(List<AdEntry> entries) {
        List<AdRecord> records = new ArrayList<>();
        for (AdEntry entry : entries) {
            records.add(toDbRecord(entry));
        }
        return records;
    }

    public static void saveRecord(AdRecord record) {
        AdDatabase.getInstance(ContextHolder.getContext()).insertAdRecord(record);
    }

    public static void removeRecords(String pid) {
        AdDatabase.getInstance(ContextHolder.getContext()).removeAdRecords(pid);
    }

    /**
     * Whether the placement's ads are due: its last refresh is older than the shortest interval
     * (the longest for a landing page); a due answer counts as the refresh.
     */
    public static synchronized boolean needRefresh(String pid, int forLanding) {
        AdPreferences preferences = new AdPreferences(ContextHolder.getContext());
        long now = System.currentTimeMillis();
        long interval = forLanding == 1 ? AdDbConfig.getMaxInterval() : AdDbConfig.getMinInterval();
        if (now - preferences.getLong("ad_db_refresh_" + pid, 0L) < interval) {
            return false;
        }
        preferences.putLong("ad_db_refresh_" + pid, now);
        return true;
    }

    /** How many of the portal's ads loaded ("AD_DbLoadResult"). */
    public static void reportLoadResult(Context context, String portal, int successCnt) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("portal", portal);
        properties.put("success_count", String.valueOf(successCnt));
        EventReporter.reportStat(context, "AD_DbLoadResult", properties);
    }

    public static void reportStats(String pid, HashMap<String, String> map) {
        HashMap<String, String> properties = new HashMap<>(map);
        properties.put("pid", pid);
        EventReporter.reportStat(ContextHolder.getContext(), "AD_DbStats", properties);
    }

    /** A command that the ads ran ("AD_DbCommand"): its type, the command, its size and time. */
    public static void reportCommand(String type, String cmd, long size, long timestamp) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("type", type);
        properties.put("cmd", cmd);
        properties.put("size", String.valueOf(size));
        properties.put("time", String.valueOf(timestamp));
        EventReporter.reportStat(ContextHolder.getContext(), "AD_DbCommand", properties);
    }
}
