package com.talnero.rmi;

import com.talnero.net.rmframework.APIIntercepter;

/**
 * The login provider's intercepter for one client of the remote-call layer.
 */
public class AutoLoginIntercepter<T> implements APIIntercepter {
    private final T service;

    public AutoLoginIntercepter(T service) {
        this.service = service;
    }

    public T getService() {
        return service;
    }
}
