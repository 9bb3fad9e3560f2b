/*
 * Picks the profiler collector URL for the current build type. Hosts are fixed string fields, and
 * getHost switches on AppInfo.getBuildType(). The instance is created lazily and held in a nested
 * class. The request signer and trust manager getters both return null.
 */
package com.talnero.rmi;

import android.text.TextUtils;

import com.talnero.core.utils.AppInfo;
import com.talnero.core.utils.BuildType;
import com.talnero.net.rmframework.client.MobileClientManager;

import funu.RequestSigner;

import javax.net.ssl.X509TrustManager;

public class ProfilerHostManager implements MobileClientManager.HostProvider {

    /**
     * releaseHost and primaryHost hold the same URL, so on release builds idSigned does not change
     * the returned string.
     */
    private String releaseHost = "https://profiler-collector.example/";
    private String primaryHost = "https://profiler-collector.example/";
    private String alphaHost = "https://test-collector.example";
    private String wtestHost = "https://test-collector.example";
    private String devHost = "https://test-collector.example";

    public static ProfilerHostManager getInstance() {
        return ProfilerHostManager.InstanceHolder.INSTANCE;
    }

    @Override
    public RequestSigner getRequestSigner() {
        return null;
    }

    @Override
    public String getHost(boolean idSigned) {
        if (TextUtils.isEmpty(primaryHost)) {
            throw new RuntimeException("config api host first");
        } else {
            BuildType type = AppInfo.getBuildType();
            switch (type) {
                case DEBUG:
                case DEV:
                    return devHost;
                case WTEST:
                    return wtestHost;
                case ALPHA:
                    return alphaHost;
                case RELEASE:
                    // Release is the only build type where idSigned matters: true picks
                    // primaryHost and false picks releaseHost.
                    return idSigned ? primaryHost : releaseHost;
                // Any build type not listed above falls back to releaseHost.
                default:
                    return releaseHost;
            }
        }
    }


    @Override
    public X509TrustManager getTrustManager() {
        return null;
    }

    private ProfilerHostManager() {
    }


    private static final class InstanceHolder {
        private static final ProfilerHostManager INSTANCE = new ProfilerHostManager();
    }

}
