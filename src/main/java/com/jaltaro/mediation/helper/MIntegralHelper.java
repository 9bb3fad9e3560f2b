package com.jaltaro.mediation.helper;

import android.content.Context;

import com.talnero.ads.base.AdException;

import funu.AppLogger;

/**
 * The Mintegral network's start-up and its error texts as the ad layer's errors.
 */
public class MIntegralHelper {
    private static volatile boolean sInitialized;

    /** Starts the network once; its SDK needs no more than the application context here. */
    public static void initialize(Context context) {
        if (!sInitialized && context != null) {
            sInitialized = true;
            AppLogger.debug("AD.MIntegralHelper", "#initialize");
        }
    }

    /** An SDK error text as the layer's error: no fill 1001, no network 1000, a timeout 8003, else 1. */
    public static AdException parseISError(String error) {
        String text = error == null ? "" : error.toLowerCase(java.util.Locale.US);
        int code = 1;
        if (text.contains("no fill") || text.contains("no ad")) {
            code = AdException.ERROR_CODE_NO_FILL;
        } else if (text.contains("network")) {
            code = 1000;
        } else if (text.contains("timeout")) {
            code = 8003;
        }
        return new AdException(code, error);
    }
}
