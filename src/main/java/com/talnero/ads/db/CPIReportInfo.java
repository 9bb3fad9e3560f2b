package com.talnero.ads.db;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The CPI report of one app that an ad brings: where it was downloaded from, how far it got and
 * the report's extra values (a JSON object of strings).
 */
public class CPIReportInfo {
    /**
     * The client tracking state of the reports, by download URL (by package without one): -2 while
     * a report's tracking URLs are being sent.
     */
    public static final Map<String, Integer> statusMap = new ConcurrentHashMap<>();

    public String packageName;
    public String downloadUrl;
    public String appName;
    public int versionCode;
    public String versionName;
    public String adId;
    public String campaignId;
    public String recordId;
    public String type;
    public String portal;
    public int status;
    public int cpiStatus;
    public long createTime;
    public long updateTime;
    public String trackData;
    public String extras;
}
