package funu;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Exposes one static thread pool, obtained once from ExecutorHolder3.network() when the class
 * loads.
 */
public final class IoExecutor {
    public static final ThreadPoolExecutor executor = ExecutorHolder3.network();
}
