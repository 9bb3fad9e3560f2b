package com.talnero.ads.sharemob;

/**
 * What a tracking URL reports: a video ad's progress, an ad app's download, an offline ad, or an
 * action of a hybrid (web) page.
 */
public enum TrackType {
    VIDEO,
    DOWNLOAD,
    OFFLINE,
    HYBRID
}
