package com.talnero.ads.db;

/**
 * The stored record of an ad's app download: the ad and the package it installs.
 */
public class AdRecord {
    public String adId;
    public String pkgName;
}
