package funu;

import com.talnero.net.rmframework.client.MobileClientManager;
import com.talnero.rmi.ApiHostConfig;

/**
 * The server of the search calls: the main API host.
 */
public final class SearchApiHost {
    public static MobileClientManager.HostProvider getHost() {
        return ApiHostConfig.getInstance();
    }

    private SearchApiHost() {
    }
}
