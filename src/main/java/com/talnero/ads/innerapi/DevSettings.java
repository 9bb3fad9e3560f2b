package com.talnero.ads.innerapi;

import android.content.Context;

import funu.ConfigReader;

/**
 * The ads' developer switches.
 */
public class DevSettings {

    /** Whether the ads talk to the test servers: the same setting as the ad test servers'. */
    public static boolean isDevMode(Context context) {
        return new ConfigReader(context).getBoolean("ad_use_test_servers", false);
    }
}
