package com.talnero.siplayer.component.external;

/** Hears the player's play reports: the short one and the detailed one, each with its count. */
public interface ReportListener {
    void onPlayReport(String itemId, String portal, String playerType, String url, String result, String error, String duration, int count);

    void onPlayDetailReport(String itemId, String portal, String playerType, String url, String result, String error, String duration, String position, String extra, int count);
}
