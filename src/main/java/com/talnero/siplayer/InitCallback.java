package com.talnero.siplayer;

import android.content.Context;

/**
 * 初始化回调。
 */
public interface InitCallback {

    /**
     * 初始化成功时回调。
     */
    void onInitialized(Context appContext);

    /**
     * 初始化错误时回调。
     */
    void onError(Exception e);
}
