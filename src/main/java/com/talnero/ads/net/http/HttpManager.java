package com.talnero.ads.net.http;

import okhttp3.OkHttpClient;

/**
 * The ad SDK's HTTP manager.
 */
public class HttpManager {

    /**
     * Makes the OkHttp client that the ad SDK's requests go through.
     */
    public interface ClientFactory {
        OkHttpClient createClient();
    }
}
