package com.talnero.siplayer;

import android.os.Message;

/** What a {@link WeakHandler} hands its messages to, while the receiver lives. */
public interface MessageReceiver {
    void handleMessage(Message msg);
}
