/*
 * Fixed transfer settings read through static getters: a 2000 ms timeout, a 4000 ms read timeout,
 * 5 retries, 2 threads and a cache limit of 10485760 (10 × 1024 × 1024). Nothing in the class
 * changes them.
 */
package funu;

public class TransferConfig {
    private static int timeoutMillis = 2000;
    private static int readTimeoutMillis = 4000;
    private static int retryCount = 5;
    private static int threadCount = 2;
    private static int maxCacheSize = 10485760;

    public static int getReadTimeoutMillis() {
        return readTimeoutMillis;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static int getThreadCount() {
        return threadCount;
    }

    public static int getTimeoutMillis() {
        return timeoutMillis;
    }

    public static int getMaxCacheSize() {
        return maxCacheSize;
    }
}
