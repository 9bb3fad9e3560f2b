package com.talnero.rmi;

/**
 * The message server: it shares the backup API hosts.
 */
public class MessageServer extends BackupApiHostConfig {
    public static MessageServer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final MessageServer INSTANCE = new MessageServer();
    }
}
