/*
 * Part of the Mintegral SDK stand-in (the SDK is served by no registry): the SDK's controller,
 * which keeps the context and the app's id and key that the SDK was started with. The app starts
 * no Mintegral SDK, so it holds none.
 */
package com.mintegral.msdk.base.controller;

import android.content.Context;

public class SdkController {
    private static final SdkController INSTANCE = new SdkController();
    private Context context;
    private String appId;
    private String appKey;

    public static SdkController getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appKey) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.appKey = appKey;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
