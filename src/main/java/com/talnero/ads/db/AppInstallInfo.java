package com.talnero.ads.db;

/**
 * The stored install of an ad's app, one per campaign and package: the ad slot it came from, its
 * source (such as "minisite"), the ad's description and short title, and extra values (a JSON
 * object of strings, such as "p2p_install").
 */
public class AppInstallInfo {
    public String campaignId;
    public String packageName;
    public String slotId;
    public String source;
    public String description;
    public String shortTitle;
    public String extras;

    /** Keeps value under key among the extras. */
    public void putExtra(String key, String value) {
        extras = CPIReportInfo.withExtra(extras, key, value);
    }
}
