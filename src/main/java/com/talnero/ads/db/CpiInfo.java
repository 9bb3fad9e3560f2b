package com.talnero.ads.db;

/**
 * The CPI part of an ad's record: whether the app that came with it installs by itself, and when
 * it was recorded (ms).
 */
public class CpiInfo {
    public boolean autoInstall;
    public long recordMillis;
}
