/*
 * Background task whose callback installs a received file through RecvAppManager.installP2p, not
 * forced, on the recv_cpi channel, stamped with the record's CPI millis.
 */
package com.talnero.component.ads;

import com.talnero.ads.db.AdRecord;

import funu.TaskExecutor;

class RecvCpiCallback extends TaskExecutor.CallbackTask {
    final RecvAppManager owner;
    final AdRecord record;
    final String path;

    RecvCpiCallback(RecvAppManager owner, String path, AdRecord record) {
        this.owner = owner;
        this.path = path;
        this.record = record;
    }

    @Override
    public void callback(Exception exc) {
        RecvAppManager.installP2p(this.path, this.record.pkgName, false, "recv_cpi", this.record.cpiInfo.recordMillis);
    }
}
