package com.talnero.notify.personalize.network;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.BuildType;
import com.talnero.net.rmframework.client.MobileClientManager;

import funu.ClientConfig;

import javax.net.ssl.X509TrustManager;

/**
 * Chooses the base URL from a settings override of the build type. It returns null for the client
 * config and trust manager.
 */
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
        // The settings are read again on every call, so a changed override applies to the next
        // request.
        Settings settings =
                new Settings(AppContext.getContext());
        String builtType = settings.get("override_build_type", "release");
        BuildType buildType = BuildType.fromString(builtType);
        // An unknown override name falls back to release.
        if (buildType == null) {
            buildType = BuildType.fromString("release");
        }
        // Dev and debug builds use plain http, while release uses https. The https flag passed in
        // is ignored.
        switch (buildType) {
            case DEV:
            case DEBUG:
                return "http://dev-api.notify.example";
            case WTEST:
                return "http://test-api.notify.example";
            case RELEASE:
            default:
                return "https://api.notify.example";
        }
    }
}
