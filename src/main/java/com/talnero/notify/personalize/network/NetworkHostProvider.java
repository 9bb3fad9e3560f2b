/*
 * Supplies the notification service host to the network client, chosen by the build type stored in
 * Settings under override_build_type, with release as the default. It gives no client config or
 * trust manager and returns null for both.
 */
package com.talnero.notify.personalize.network;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.BuildType;
import com.talnero.net.rmframework.client.MobileClientManager;

import funu.ClientConfig;

import javax.net.ssl.X509TrustManager;

import video.watchit.R;

public class NetworkHostProvider implements MobileClientManager.ConnectionProvider {

    @Override
    public ClientConfig getClientConfig() {
        return null;
    }

    @Override
    public X509TrustManager getTrustManager() {
        return null;
    }

    @Override
    public String getBaseUrl(boolean https) {
        // Settings is read on every call, so a changed override applies to the next request
        // without a restart.
        Settings settings =
                new Settings(AppContext.getContext());
        String builtType = settings.get("override_build_type", "release");
        BuildType buildType = BuildType.fromString(builtType);
        // When fromString yields null for the stored value, the release host is used.
        if (buildType == null) {
            buildType = BuildType.fromString("release");
        }
        // Each build type's host is a resource (res/values/services.xml). The https flag passed in is
        // ignored.
        switch (buildType) {
            case DEV:
            // DEV and DEBUG share one host, and any build type without a case of its own falls
            // through to release.
            case DEBUG:
                return AppContext.getContext().getString(R.string.notify_host_dev);
            case WTEST:
                return AppContext.getContext().getString(R.string.notify_host_test);
            case RELEASE:
            default:
                return AppContext.getContext().getString(R.string.notify_host_release);
        }
    }
}
