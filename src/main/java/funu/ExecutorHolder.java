/*
 * Holds one shared Executor from ThreadPools, created at class initialization.
 */
package funu;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public static final Executor executor = ThreadPools.createExecutor();
}
