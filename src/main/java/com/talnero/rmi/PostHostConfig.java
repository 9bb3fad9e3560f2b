package com.talnero.rmi;

/**
 * The post server: it shares the backup API hosts.
 */
public class PostHostConfig extends BackupApiHostConfig {
    public static PostHostConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final PostHostConfig INSTANCE = new PostHostConfig();
    }
}
