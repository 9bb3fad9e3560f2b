package com.talnero.rmi;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The API client's connection: warmUp opens it ahead of the first request, so that the request
 * finds a kept-alive connection with DNS and TLS done.
 */
public class RmiManager {
    private static final RmiManager INSTANCE = new RmiManager();

    public static RmiManager getInstance() {
        return INSTANCE;
    }

    /** Blocks until the API host has answered a HEAD request. */
    public void warmUp() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiHostConfig.getInstance().getHost(false)).openConnection();
        connection.setRequestMethod("HEAD");
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        // Not disconnected: the connection stays open for the requests that follow.
        connection.getResponseCode();
    }
}
