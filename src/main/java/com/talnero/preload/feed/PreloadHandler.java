/*
 * Main-looper handler for delayed push preloads; every message passes through HandlerMessageHook
 * before normal dispatch.
 */
package com.talnero.preload.feed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PreloadHandler extends Handler {
    final FeedPreloadHelper feedHelper;

    PreloadHandler(FeedPreloadHelper feedHelper, Looper looper) {
        super(looper);
        this.feedHelper = feedHelper;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 1 carries the item id. Replaying it with delay 0 takes the immediate path,
        // including the duplicate-id check.
        if (msg.what == 1) {
            String itemId = String.valueOf(msg.obj);
            feedHelper.schedulePreloadForItemPush(0L, itemId);
        }
    }

    @Override
    public void dispatchMessage(Message msg) {
        HandlerMessageHook.dispatchWithReport(this, msg);
    }

    /**
     * HandlerMessageHook calls this to reach the standard Handler dispatch, which ends in
     * handleMessage.
     */
    final void dispatchMessageToSuper(Message msg) {
        super.dispatchMessage(msg);
    }
}
