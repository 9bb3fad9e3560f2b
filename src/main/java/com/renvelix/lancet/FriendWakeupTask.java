/*
 * When run, it records a one-time wake-up report tagged with the friend id, then hands a "friend"
 * wake-up to the helper using the application context rather than the stored one.
 */
package com.renvelix.lancet;

import android.content.Context;

import com.talnero.core.lang.AppContext;

import funu.WakeTriggerTracker;
import funu.WakeupHelper;

public class FriendWakeupTask implements Runnable {
    private Context context;
    private String friendId;


    public FriendWakeupTask(Context context, String friendId) {
        this.context = context;
        this.friendId = friendId;
    }

    @Override
    public void run() {
        WakeTriggerTracker.reportWakeUpOnce(context, "broadcast_friend_wakeup", this.friendId);
        WakeupHelper.handleWakeup(AppContext.getContext(), "friend", false);
    }
}
