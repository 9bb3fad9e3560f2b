package com.talnero.net.rmframework;

/**
 * The string resources of the tips that a list shows while it loads, when it is empty, when the
 * load failed and when there is no network.
 */
public abstract class NetTipsResources {
    protected abstract int getLoadingTextRes();

    protected abstract int getEmptyTextRes();

    protected abstract int getErrorTextRes();

    protected abstract int getNoNetworkTextRes();
}
