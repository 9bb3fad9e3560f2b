package com.talnero.net.rmframework;

import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.AppInfo;
import com.talnero.net.rmframework.client.MobileClientManager;

import funu.RequestSigner;

import javax.net.ssl.X509TrustManager;

/**
 * Host set of one server given as four string resources: the main host for signed release calls,
 * the backup host for other release calls, the test host and the dev host.
 */
public abstract class HostConfig implements MobileClientManager.HostProvider {

    /** The base URLs that the app registers for its web and static content. */
    public interface UrlSource {
        String getMainUrl();

        String getAltUrl();

        String getExtraUrl();

        String getHttpUrl();

        String getHttpsUrl();
    }

    protected abstract int getMainHostResId();

    protected abstract int getBackupHostResId();

    protected abstract int getTestHostResId();

    protected abstract int getDevHostResId();

    @Override
    public String getHost(boolean idSigned) {
        int res;
        switch (AppInfo.getBuildType()) {
            case DEBUG:
            case DEV:
                res = getDevHostResId();
                break;
            case WTEST:
            case ALPHA:
                res = getTestHostResId();
                break;
            case RELEASE:
            default:
                res = idSigned ? getMainHostResId() : getBackupHostResId();
                break;
        }
        return "https://" + AppContext.getContext().getResources().getString(res);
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
