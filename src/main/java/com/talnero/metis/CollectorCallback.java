/*
 * Routes messages on the collector's handler to UploadCollector: handleMessage hands each one to
 * MessageInterceptor, which calls back into processMessage. A what of 2 uploads the collector's
 * pending items, and values other than 1 and 2 are ignored.
 */
package com.talnero.metis;

import android.os.Handler;
import android.os.Message;

import com.talnero.core.Logger;

class CollectorCallback implements Handler.Callback {
    final UploadCollector collector;

    final boolean processMessage(Message message) {
        try {
            switch (message.what) {
                case 1:
                    // Value 1 requires obj to be an UploadItem; any other type throws and is
                    // logged below.
                    collector.processItem((UploadItem) message.obj);
                    break;
                case 2:
                    Logger.d("MetisCollector", "MSG_UPLOAD_ITEM");
                    collector.uploadItems(collector.pendingItems);
                    break;
            }
        } catch (Exception e) {
            Logger.e("MetisCollector", "Failed to handle message " + message.what, e);
        }
        // Any exception is only logged, and true is returned for every message, so the Handler
        // never runs its own handleMessage.
        return true;
    }

    @Override
    public boolean handleMessage(Message message) {
        return MessageInterceptor.intercept(this, message);
    }

    CollectorCallback(UploadCollector uploadCollector) {
        this.collector = uploadCollector;
    }
}
