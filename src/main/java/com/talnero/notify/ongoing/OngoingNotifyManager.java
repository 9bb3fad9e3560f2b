package com.talnero.notify.ongoing;

import android.content.Context;

import com.talnero.ccm.base.DisplayInfos;

import funu.NotifyTaskLauncher;

/** Shows a notification that the app pulled actively, through the notify task launcher. */
public class OngoingNotifyManager {
    private static OngoingNotifyManager instance;

    public static synchronized OngoingNotifyManager getInstance(Context context) {
        if (instance == null) {
            instance = new OngoingNotifyManager();
        }
        return instance;
    }

    public void activePull(String devicePushType, DisplayInfos.NotifyInfo notifyInfo) {
        NotifyTaskLauncher.postNotify(devicePushType, notifyInfo);
    }
}
