/*
 * Plain data holder for a command's time window, target, condition, type, version and retry limit,
 * with no behavior of its own.
 */
package com.talnero.ads.db;

public class CommandInfo {
    public long startTime;
    public long endTime;
    public String name;
    public String url;
    public int code;
    public String value;
    public int condition;
    public int type;
    public int flags;
    public int version;
    public int retryLimit;
}
