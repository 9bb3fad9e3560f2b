package com.talnero.ads.innerapi;

import android.content.Context;

import com.talnero.ads.ContextHolder;

/**
 * The ad SDK's application context, as the network loaders ask for it.
 */
public class InnerApi {
    public static Context getContext() {
        return ContextHolder.getContext();
    }
}
