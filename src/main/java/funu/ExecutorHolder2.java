/*
 * Holds one shared thread pool, created by ThreadPools when the class loads.
 */
package funu;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorHolder2 {
    public static final ThreadPoolExecutor executor = ThreadPools.newExecutor();
}
