package com.talnero.net.rmframework;

import com.talnero.net.rmframework.client.MobileClientManager;
import com.talnero.rmi.ApiHostConfig;

/**
 * The main API server: the app's ApiHostConfig.
 */
public final class ApiHost {
    public static MobileClientManager.HostProvider getHost() {
        return ApiHostConfig.getInstance();
    }

    public static MobileClientManager.HostProvider getInstance() {
        return ApiHostConfig.getInstance();
    }

    private ApiHost() {
    }
}
