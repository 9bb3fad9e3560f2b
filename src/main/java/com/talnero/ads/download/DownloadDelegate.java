/*
 * Implements EventReporter2's delegate by forwarding each call unchanged. The five report methods
 * go to DownloadStats, while the lookup and update of a DownloadRequest for a file go to
 * DownloadChecker. It holds no state, so any instance behaves the same.
 */
package com.talnero.ads.download;

import com.talnero.core.io.sfile.SFile;
import com.talnero.ads.db.AdRecord;

import funu.EventReporter2;

public class DownloadDelegate implements EventReporter2.Delegate {

    @Override
    public void reportStatus(String c, String t, String f, String where, boolean connected) {
        DownloadStats.reportStatus(c, t, f, where, connected);
    }

    @Override
    public void reportItem(String c, String t, AdRecord item, String msg) {
        DownloadStats.reportItem(c, t, item, msg);
    }

    @Override
    public void reportSimple(String c, String t, String flag) {
        DownloadStats.reportSimple(c, t, flag);
    }

    @Override
    public void reportFull(String c, String t, boolean hasError, AdRecord item, String flag, String sub) {
        DownloadStats.reportFull(c, t, hasError, item, flag, sub);
    }

    @Override
    public void reportDetailed(String c, String t, boolean connected, String f, String where, String toast) {
        DownloadStats.reportDetailed(c, t, connected, f, where, toast);
    }

    @Override
    public DownloadRequest getDownloadItem(SFile file) {
        return DownloadChecker.getDownloadItem(file);
    }

    @Override
    public void updateDownloadItem(DownloadRequest item, String from, boolean isExist) {
        // from and isExist are passed through as given; what they change is decided by
        // DownloadChecker.
        DownloadChecker.updateDownloadItem(item, from, isExist);
    }

}
