/*
 * Supplies the API host provider with resource ids and full https URLs for the alpha, dev, wtest
 * and primary hosts. A single instance is built on the first getInstance call, and its constructor
 * reads the strings through AppContext, so the context must be available before that call.
 */
package com.talnero.rmi;

import com.talnero.core.lang.AppContext;
import com.talnero.net.rmframework.ApiHostProvider;

import video.watchit.R;

public class ApiHostConfig extends ApiHostProvider {
    @Override
    protected int getAlphaHostRes() {
        return R.string.wx;
    }

    @Override
    protected int getDevHostRes() {
        return R.string.wy;
    }

    @Override
    protected int getPrimaryHostRes() {
        return R.string.wo;
    }

    @Override
    protected int getWtestHostRes() {
        return R.string.x0;
    }

    public static ApiHostConfig getInstance() {
        return ApiHostConfig.InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final ApiHostConfig INSTANCE = new ApiHostConfig();
    }

    private ApiHostConfig() {
        this.alphaHost = "https://" + AppContext.getContext().getResources().getString(R.string.wx);
        this.devHost = "https://" + AppContext.getContext().getResources().getString(R.string.wy);
        this.wtestHost = "https://" + AppContext.getContext().getResources().getString(R.string.x0);
        this.primaryHost = "https://" + AppContext.getContext().getResources().getString(R.string.wo);
    }

}
