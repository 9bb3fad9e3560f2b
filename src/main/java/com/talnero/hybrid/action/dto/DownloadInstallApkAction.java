/*
 * Handles the asynchronous "downloadAndInstallApk" action. It reads url, name, fileSize and an
 * optional autoStart flag, then asks the injected ApkDownloadInjector to download and install the
 * APK. It passes an ApkInstallListener, which later relays action events to the page. The
 * immediate return is "1" or "0" from the injector, or an empty string when no injector is
 * registered.
 */
package com.talnero.hybrid.action.dto;

import android.content.Context;

import com.talnero.hybrid.api.inject.ApkDownloadInjector;
import com.talnero.hybrid.api.inject.HybridInject;

import funu.ActionResponder;
import funu.HybridAction;

import java.util.Map;

/**
 * 下载及安装apk的能力
 */
class DownloadInstallApkAction implements HybridAction {

    final InterLevelAction host;

    DownloadInstallApkAction(InterLevelAction host) {
        this.host = host;
    }

    @Override
    public String handleAction(Context context, String actionName,
            int callbackId, String callbackName, Map params, ActionResponder responder) {
        String url = (String) params.get("url");
        String name = (String) params.get("name");
        // fileSize is required: a missing key makes toString throw NullPointerException, and a
        // non-numeric value throws NumberFormatException. Neither is caught here.
        long fileSize = Long.valueOf(params.get("fileSize").toString());
        boolean autoInstall = false;
        if (params.containsKey("autoStart")) {
            // Any value other than a case-insensitive "true" gives false, so "yes" or "1" leave
            // auto-install off.
            autoInstall = Boolean.valueOf(params.get("autoStart").toString());
        }
        ApkDownloadInjector bridge = HybridInject.getDownloadInject();
        if (bridge != null) {
            final boolean result = bridge.downloadAndInstallApk(context, "hybrid_download_install_apk",
                    url, name, fileSize, autoInstall,
                    new ApkInstallListener(this, callbackId, callbackName, responder));
            return result ? "1" : "0";
        }
        return "";
    }

    @Override
    public int getLevel() {
        return host.getLevel();
    }

    @Override
    public String name() {
        return "downloadAndInstallApk";
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public int getType() {
        return 0;
    }
}
