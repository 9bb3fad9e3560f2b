package com.talnero.ads.net.http;

/**
 * The timeouts, in milliseconds, that an ad HTTP request's connection takes.
 */
public interface HttpFactory {
    int getConnectTimeout();

    int getReadTimeout();
}
