package com.talnero.ads.net.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Builds an OkHttp client for one kind of download, with its own timeouts in seconds.
 */
public final class HttpClientFactory {
    private HttpClientFactory() {
    }

    /**
     * The name only tells the clients apart in logs; writes share the read timeout.
     */
    public static OkHttpClient createClient(String name, int connectTimeout, int readTimeout) {
        com.talnero.core.Logger.debug("HttpClientFactory", "create client: " + name);
        return new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(readTimeout, TimeUnit.SECONDS)
                .build();
    }
}
