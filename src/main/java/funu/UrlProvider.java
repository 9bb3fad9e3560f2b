/*
 * Supplies the network layer's host URLs by adding a scheme in front of host strings read from app
 * resources through the global AppContext, at the time each call is made.
 */
package funu;

import video.watchit.R;

import com.talnero.core.lang.AppContext;
import com.talnero.net.rmframework.HostConfig;

/**
 * 请求地址提供类
 */
class UrlProvider implements HostConfig.UrlSource {
    final BaseApp app;

    UrlProvider(BaseApp app) {
        this.app = app;
    }

    @Override
    public String getMainUrl() {
        return "https://" + AppContext.get().getResources().getString(R.string.w8);
    }

    @Override
    public String getAltUrl() {
        return "https://" + AppContext.get().getResources().getString(R.string.w5);
    }

    @Override
    public String getExtraUrl() {
        return "https://" + AppContext.get().getResources().getString(R.string.w6);
    }

    @Override
    public String getHttpUrl() {
        // Uses the same resource as getHttpsUrl and differs only in scheme, so the two always
        // point at one host.
        return "http://" + AppContext.get().getResources().getString(R.string.w7);
    }

    @Override
    public String getHttpsUrl() {
        return "https://" + AppContext.get().getResources().getString(R.string.w7);
    }
}
