/*
 * Lazily builds one shared OkHttpClient with double-checked locking. The volatile field lets the
 * unlocked fast path see a fully built client, and the second null check stops two threads from
 * each building one. The client uses a 15 s connect timeout, 30 s read and write timeouts, no
 * retry on connection failure, HTTP/1.1 only, and a pool sized by ThreadConfig with a 10-minute
 * keep-alive.
 */
package funu;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class OkHttpClientHolder {
    private static volatile OkHttpClient client;

    public static OkHttpClient getClient(){
        if(client != null){
            return client;
        }

        synchronized (OkHttpClientHolder.class) {
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(false)
                        .protocols(Arrays.asList(Protocol.HTTP_1_1))
                        .connectionPool(new ConnectionPool(ThreadConfig.getMaxIdleConnections(),10, TimeUnit.MINUTES))
                        .build();
            }
        }
        return client;
    }
}
