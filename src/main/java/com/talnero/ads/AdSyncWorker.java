package com.talnero.ads;

import android.content.Context;

import funu.AdHelper;
import funu.BroadcastAction;

/**
 * The ads' part of the app's sync: when a wake-up runs it, or the app leaves, the splash ad is
 * loaded ahead so that the next start finds one cached.
 */
public class AdSyncWorker {

    public static void doWork(Context context, BroadcastAction action) {
        AdHelper.initAds();
    }

    public static void doExitWork(Context context) {
        AdHelper.initAds();
    }
}
