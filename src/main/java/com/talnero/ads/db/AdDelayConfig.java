package com.talnero.ads.db;

/**
 * The delay config that an ad gives its app's install report: a key and its value, kept with the
 * ad's record.
 */
public class AdDelayConfig {
    public String key;
    public int value;
}
