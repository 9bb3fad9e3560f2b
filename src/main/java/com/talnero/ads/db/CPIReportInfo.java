package com.talnero.ads.db;

/**
 * The CPI report of one app that an ad brings: where it was downloaded from, how far it got and
 * the report's extra values (a JSON object of strings).
 */
public class CPIReportInfo {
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
