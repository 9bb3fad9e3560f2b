package com.calvetix.player.preload;

import android.text.TextUtils;

import com.talnero.player.localproxy.ProxyManager;

import funu.OnlineDataSource;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Preloads a progressive video (mp4 and the like): its first bytes, as many as the request's
 * position asks.
 */
class HttpPreloader implements Preloader {
    final OnlineDataSource request;
    final ProxyManager proxy;
    final AtomicBoolean cancelled = new AtomicBoolean();

    HttpPreloader(OnlineDataSource request, ProxyManager proxy) {
        this.request = request;
        this.proxy = proxy;
    }

    static String keyOf(OnlineDataSource request) {
        return TextUtils.isEmpty(request.getCacheKey()) ? request.getUrl() : request.getCacheKey();
    }

    @Override
    public void start() throws Exception {
        proxy.preload(request.getUrl(), request.getUrl(), keyOf(request), request.getPosition(), cancelled);
    }

    @Override
    public void cancel() {
        cancelled.set(true);
    }
}
