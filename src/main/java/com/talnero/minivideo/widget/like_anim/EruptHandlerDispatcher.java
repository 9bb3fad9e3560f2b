package com.talnero.minivideo.widget.like_anim;

import android.os.Looper;
import android.os.Message;

import funu.EventMapper;
import funu.GameHandlerHolder;
import funu.LogRegistry;

class EruptHandlerDispatcher {
    /**
     * Records the message with the main-thread monitor when one is set and this runs on the main
     * thread; the message is always dispatched.
     */
    static void dispatch(LikeEruptView.EruptHandler handler, Message message) {
        GameHandlerHolder holder = LogRegistry.getInstance().getHolder();
        if (holder != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            holder.record(EventMapper.map(message));
        }
        handler.dispatchMessageDirect(message);
    }
}
