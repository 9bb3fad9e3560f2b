package com.talnero.ads.sharemob;

/**
 * What a tracking URL reports: an ad shown or clicked, a video ad's progress, an ad app's download, an offline ad, or an
 * action of a hybrid (web) page.
 */
public enum TrackType {
    IMPRESSION,
    CLICK,
    VIDEO,
    DOWNLOAD,
    OFFLINE,
    HYBRID
}
