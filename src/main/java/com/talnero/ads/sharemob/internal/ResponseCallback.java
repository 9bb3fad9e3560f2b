package com.talnero.ads.sharemob.internal;

/**
 * Hears the ad server's answer to an AdRequest, on the main thread: the answer's body, or why
 * there is none.
 */
public interface ResponseCallback {
    void onResponse(String response);

    /** The request reached no server: no network, or the connection failed. */
    void onNetworkError(String message);

    /** The server answered with something that is not an ad answer. */
    void onServerError(String message);

    /** The request could not be made on the app's side. */
    void onInternalError(String message);
}
