package com.talnero.ads.net.http;

/**
 * Fixed connect and read timeouts, in milliseconds.
 */
public class HttpTimeouts implements HttpFactory {
    private final int connectTimeout;
    private final int readTimeout;

    public HttpTimeouts(int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    @Override
    public int getConnectTimeout() {
        return connectTimeout;
    }

    @Override
    public int getReadTimeout() {
        return readTimeout;
    }
}
