/*
 * A singleton error-message provider for offline requests that supplies string resource ids for
 * network, server, timeout and default errors through the overrides ErrorMessageProvider calls.
 */
package com.talnero.request;

import com.talnero.net.rmframework.ErrorMessageProvider;

import video.watchit.R;

public class OfflineRequestMessages extends ErrorMessageProvider {

    /**
     * The instance is created when getInstance first loads this holder class.
     */
    private static final class SingletonHolder {
        private static final OfflineRequestMessages INSTANCE = new OfflineRequestMessages();
    }

    public static OfflineRequestMessages getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    protected int getNetworkErrorRes() {
        return R.string.w9;
    }

    @Override
    protected int getServerErrorRes() {
        return R.string.w_;
    }

    @Override
    protected int getTimeoutErrorRes() {
        return R.string.wa;
    }

    @Override
    protected int getDefaultErrorRes() {
        return R.string.wb;
    }
}
