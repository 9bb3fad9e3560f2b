package com.talnero.ads;

/**
 * An ad to keep in the host's record store: the ad, the app it brings, the placement it came for
 * and its extra values (a JSON object).
 */
public class AdEntry {
    public String adId;
    public String pkgName;
    public String pid;
    public String extras;
}
