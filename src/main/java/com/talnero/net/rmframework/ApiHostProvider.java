package com.talnero.net.rmframework;

import android.text.TextUtils;

import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.AppInfo;
import com.talnero.net.rmframework.client.MobileClientManager;

import funu.RequestSigner;

import javax.net.ssl.X509TrustManager;

/**
 * API host set of one server: each host is "https://" + a string resource, and the build type
 * picks one. A host that the subclass has not set is read from its resource on first use.
 */
public abstract class ApiHostProvider implements MobileClientManager.HostProvider {
    protected String alphaHost;
    protected String devHost;
    protected String wtestHost;
    protected String primaryHost;

    protected abstract int getAlphaHostRes();

    protected abstract int getDevHostRes();

    protected abstract int getPrimaryHostRes();

    protected abstract int getWtestHostRes();

    @Override
    public String getHost(boolean idSigned) {
        switch (AppInfo.getBuildType()) {
            case DEBUG:
            case DEV:
                if (devHost == null) {
                    devHost = readHost(getDevHostRes());
                }
                return devHost;
            case WTEST:
                if (wtestHost == null) {
                    wtestHost = readHost(getWtestHostRes());
                }
                return wtestHost;
            case ALPHA:
                if (alphaHost == null) {
                    alphaHost = readHost(getAlphaHostRes());
                }
                return alphaHost;
            case RELEASE:
            default:
                if (primaryHost == null) {
                    primaryHost = readHost(getPrimaryHostRes());
                }
                return primaryHost;
        }
    }

    private static String readHost(int res) {
        String host = AppContext.getContext().getResources().getString(res);
        if (TextUtils.isEmpty(host)) {
            throw new RuntimeException("config api host first");
        }
        return "https://" + host;
    }

    @Override
    public RequestSigner getRequestSigner() {
        return null;
    }

    @Override
    public X509TrustManager getTrustManager() {
        return null;
    }
}
