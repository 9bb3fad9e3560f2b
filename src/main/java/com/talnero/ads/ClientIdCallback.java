/*
 * Assigns the client id after a task completes, whatever the exception argument; an id already
 * present in the shared ClientIdStore is never replaced.
 */
package com.talnero.ads;

import android.text.TextUtils;

import com.talnero.ads.utils.CommonUtils;

import funu.TaskBase;

class ClientIdCallback extends TaskBase.Callback {
    final BatchUploadTask task;

    ClientIdCallback(BatchUploadTask task) {
        this.task = task;
    }

    @Override
    public void callback(Exception exc) {
        // Store a client id if none has been set yet
        if (TextUtils.isEmpty(ClientIdStore.getInstance().getClientId())) {
            ClientIdStore.getInstance().setClientId(CommonUtils.generateId());
        }
    }
}
