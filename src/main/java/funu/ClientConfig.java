/*
 * Holds the immutable service settings: the two timeouts, the IO and callback executors, and the
 * secure and verbose flags. They are built only through Builder, whose unset values are replaced
 * with defaults when build() runs the private constructor.
 */
package funu;

import java.util.concurrent.ExecutorService;

/**
 * 用于服务的配置类
 */
public class ClientConfig {

    /**
     * 最小执行超时时间
     */
    private final long minTimeout;
    /**
     * 最大执行超时时间
     */
    private final long maxTimeout;
    /**
     * IO任务执行线程池
     */
    private final ExecutorService ioExecutor;
    /**
     * 回调线程池
     */
    private final ExecutorService callbackExecutor;

    /**
     * 是否是安全连接
     */
    private final boolean secure;
    /**
     * 是否输出详细信息
     */
    private final boolean verbose;

    public static Builder newBuilder() {
        return new Builder();
    }

    public ExecutorService getCallbackExecutor() {
        return callbackExecutor;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public ExecutorService getIoExecutor() {
        return ioExecutor;
    }

    public long getMinTimeout() {
        return minTimeout;
    }

    public long getMaxTimeout() {
        return maxTimeout;
    }

    private ClientConfig(final Builder builder) {
        // Zero counts as unset: for example, a builder that never called setMinTimeout gives 1000,
        // and setMinTimeout(500) gives 500. The maximum timeout falls back to 3000 in the same
        // way.
        this.minTimeout = (builder.minTimeout == 0) ? 1000 : builder.minTimeout;
        this.maxTimeout = (builder.maxTimeout == 0) ? 3000 : builder.maxTimeout;
        // A null executor means the pool comes from ThreadPools, so callers may set only the pools
        // they want to control.
        this.ioExecutor = (builder.ioExecutor == null) ? ThreadPools.defaultIoExecutor() : builder.ioExecutor;
        this.callbackExecutor = (builder.callbackExecutor == null) ? ThreadPools.defaultCallbackExecutor() : builder.callbackExecutor;
        this.secure = builder.secure;
        this.verbose = builder.verbose;
    }

    /**
     * Collects settings in mutable fields. Builder has setters only for the minimum timeout, both
     * executors and verbose, so maxTimeout and secure keep their field values unless code in this
     * class sets them.
     */
    public static final class Builder {
        private long minTimeout;
        private long maxTimeout;
        private ExecutorService ioExecutor;
        private ExecutorService callbackExecutor;
        private boolean secure;
        private boolean verbose;

        private Builder() {

        }

        public Builder setMinTimeout(long timeout) {
            this.minTimeout = timeout;
            return this;
        }

        public Builder setIoExecutor(ExecutorService executor) {
            this.ioExecutor = executor;
            return this;
        }

        public Builder setCallbackExecutor(ExecutorService executor) {
            this.callbackExecutor = executor;
            return this;
        }

        public Builder setVerbose(boolean verbose) {
            this.verbose = verbose;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so the builder can be
         * changed and built again.
         */
        public ClientConfig build() {
            return new ClientConfig(this);
        }
    }
}
