package com.talnero.net.rmframework;

/**
 * The string resources that tell the user why a remote call failed: no network, a server error,
 * a timeout, or anything else.
 */
public abstract class ErrorMessageProvider {
    protected abstract int getNetworkErrorRes();

    protected abstract int getServerErrorRes();

    protected abstract int getTimeoutErrorRes();

    protected abstract int getDefaultErrorRes();
}
