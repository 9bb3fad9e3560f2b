package com.talnero.ads.reserve.db;

/**
 * A reservation of an app that an ad announces before its release.
 */
public class ReserveInfo {
    public enum AppStatus {
        NO_RELEASED, RELEASED_WAITING_DOWNLOAD, DOWNLOADING, NO_STORAGE, INSTALLED, MINI_SITE
    }

    /** The row of the reservation store; 0 until it is first stored. */
    public long recordId;
    public String businessId;
    public String packageName;
    public AppStatus status = AppStatus.NO_RELEASED;
    public boolean booked;
    public long releaseTime;
}
