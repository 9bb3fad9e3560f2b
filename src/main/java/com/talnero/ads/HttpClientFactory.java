package com.talnero.ads;

import java.util.concurrent.TimeUnit;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;
import com.talnero.core.net.interceptor.BrInterceptor;
import com.talnero.ads.net.http.HttpManager;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

final class HttpClientFactory implements HttpManager.ClientFactory {
    HttpClientFactory() {
    }

    @Override
    public OkHttpClient createClient() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder().connectTimeout(15L, TimeUnit.SECONDS).writeTimeout(15L, TimeUnit.SECONDS).readTimeout(15L, TimeUnit.SECONDS).retryOnConnectionFailure(false);
        if (ConfigHelper.getBoolean(AppContext.get(), "ad_api_support_br", true)) {
            clientBuilder.addInterceptor(new BrInterceptor());
        }
        int connPoolSize = ConfigHelper.getInt(AppContext.get(), "ad_conn_pool_size", -1);
        if (connPoolSize > 0) {
            clientBuilder.connectionPool(new ConnectionPool(connPoolSize, 5L, TimeUnit.MINUTES));
        }
        return clientBuilder.build();
    }
}
