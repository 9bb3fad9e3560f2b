package com.talnero.ads.inject;

import android.util.Pair;

import funu.AdInjectHandler;
import funu.EventBus2;

/**
 * Holds the inject handler of the ads modules; there is no manager until one is registered.
 */
public class InjectManager {

    private static volatile InjectManager instance;

    private final AdInjectHandler handler;

    private InjectManager(AdInjectHandler handler) {
        this.handler = handler;
    }

    public static void register(AdInjectHandler handler) {
        instance = new InjectManager(handler);
    }

    public static InjectManager getInstance() {
        return instance;
    }

    /** An app was installed: the SDK's install statuses mark its package installed (status 1). */
    public void onPackageInstalled(String packageName) {
        EventBus2.getInstance().notifyEvent("dynamic_app_install_status", new Pair<>(1, packageName));
    }
}
