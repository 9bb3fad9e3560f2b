/*
 * Process-wide holder of app install status. It is built lazily as a singleton. Building it
 * registers two EventBus2 listeners, one for "dynamic_app_install_status" events and one for
 * "dynamic_app_install_info" events. isInstalled reads the package-visible statusMap.
 */
package com.talnero.ads.download;

import android.text.TextUtils;

import funu.EventBus2;

import java.util.HashMap;
import java.util.Map;

public class InstallStatusManager {
    private static InstallStatusManager instance;
    private static String TAG = "InstallStatus";
    /**
     * Maps a key to a status code. isInstalled treats only the value 1 as installed.
     */
    Map<String, Integer> statusMap = new HashMap();

    static String getTag() {
        return TAG;
    }

    public static InstallStatusManager getInstance() {
        // The instance is created on first call without locking. Its constructor registers the bus
        // listeners, so they are added when the instance is first built.
        if (instance == null) {
            instance = new InstallStatusManager();
        }
        return instance;
    }

    private InstallStatusManager() {
        registerStatusListener();
        registerInfoListener();
    }

    private void registerInfoListener() {
        EventBus2.getInstance().addListener("dynamic_app_install_info", new BaseAdapter(this));
    }

    private void registerStatusListener() {
        EventBus2.getInstance().addListener("dynamic_app_install_status", new InstallStatusAdapter(this));
    }

    public boolean isInstalled(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // A key mapped to null throws when unboxed. That exception is swallowed, so the key reads
        // as not installed.
        try {
            if (this.statusMap.containsKey(str) && this.statusMap.get(str).intValue() == 1) {
                return true;
            }
        } catch (Exception unused) {
        }
        return false;
    }
}
