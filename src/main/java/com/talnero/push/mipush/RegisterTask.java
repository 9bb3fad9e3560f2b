/*
 * Carries a context and token from MiPushMessageReceiver and, when run, reports the token to
 * PushManager; the stored receiver is never read.
 */
package com.talnero.push.mipush;

import android.content.Context;

import com.talnero.push.PushManager;

class RegisterTask implements Runnable {
    final MiPushMessageReceiver receiver;
    final Context context;
    final String argument;

    RegisterTask(MiPushMessageReceiver receiver, Context context, String argument) {
        this.receiver = receiver;
        this.context = context;
        this.argument = argument;
    }

    @Override
    public void run() {
        PushManager.getInstance().onTokenRegistered(context, argument);
    }
}
