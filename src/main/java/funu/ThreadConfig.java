package funu;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

/**
 * Sizes of the app's shared pools, from the cloud config: the task pool's threads ("task_pool_size",
 * one a processor by default) and the HTTP pool's idle connections ("http_max_idle_connections",
 * 5 by default, as OkHttp keeps).
 */
public class ThreadConfig {
    public static int getPoolSize() {
        return Math.max(1, ConfigHelper.getInt(AppContext.getContext(), "task_pool_size", Runtime.getRuntime().availableProcessors()));
    }

    public static int getMaxIdleConnections() {
        return Math.max(1, ConfigHelper.getInt(AppContext.getContext(), "http_max_idle_connections", 5));
    }
}
