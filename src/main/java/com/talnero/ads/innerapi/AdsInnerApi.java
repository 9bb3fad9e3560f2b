package com.talnero.ads.innerapi;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.talnero.ads.ContextHolder;

import funu.AdsConfig;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The ads' entry from the app: the application context and start configuration that the ad
 * modules read, and the app keys of the ad networks.
 */
public class AdsInnerApi {
    public static Context appContext;
    public static AdsConfig config;
    /** Whether the Honor SDK was started in this process (AdsInitializer2). */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static void init(Application app, AdsConfig cfg) {
        appContext = app;
        config = cfg;
        ContextHolder.setContext(app);
    }

    /** The network's app key: the manifest's meta-data under the network's name; "" when absent. */
    public static String getAppKey(Context context, String network) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String key = metaData == null ? null : metaData.getString(network);
            return key == null ? "" : key;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
