/*
 * Passes every PlayerHandler message on to Handler's normal dispatch. When a GameHandlerHolder is
 * registered and the call runs on the main thread, it first records the message as mapped by
 * EventMapper.
 */
package com.talnero.video.feed.player;

import android.os.Looper;
import android.os.Message;

import funu.EventMapper;
import funu.GameHandlerHolder;
import funu.LogRegistry;

class MessageDispatcher {

    static void dispatch(PlayerHandler playerHandler, Message msg) {
        GameHandlerHolder holder = LogRegistry.getInstance().getHolder();
        if (holder == null || Looper.getMainLooper().getThread() != Thread
                .currentThread()) {
            playerHandler.dispatchToSuper(msg);
            return;
        }


        holder.record(EventMapper.map(msg));
        playerHandler.dispatchToSuper(msg);
    }

}
