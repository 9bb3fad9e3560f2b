package com.talnero.ads.common.installer;

import com.talnero.ads.ContextHolder;
import com.talnero.core.utils.LaunchUtils;

import funu.AppLogger;

/**
 * Hands an app's package file to the system's package installer, for the install flow named by
 * its channel (such as "recv_cpi").
 */
public class AppInstaller {
    private static final String TAG = "AD.AppInstaller";
    private static volatile AppInstaller instance;

    /** Told of an install that this installer started. */
    public interface InstallListener {
    }

    public static AppInstaller getInstance() {
        if (instance == null) {
            synchronized (AppInstaller.class) {
                if (instance == null) {
                    instance = new AppInstaller();
                }
            }
        }
        return instance;
    }

    /** Opens the installer on the package file at path. */
    public void install(String channel, String path, InstallListener listener) {
        AppLogger.debug(TAG, "install " + path + " from " + channel);
        LaunchUtils.installApp(ContextHolder.getContext(), path, true, 0);
    }
}
