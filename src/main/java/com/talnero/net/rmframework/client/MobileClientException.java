package com.talnero.net.rmframework.client;

/**
 * Failure of a remote call: {@link #error} is the server's result code, or one of the client
 * framework's own codes (-1002 unreadable reply, -1004 reply of the wrong type, -1005 empty
 * required id, -1009 no network).
 */
public class MobileClientException extends Exception {
    public final int error;

    public MobileClientException(int error, String message) {
        super(message);
        this.error = error;
    }

    public MobileClientException(int error, Throwable cause) {
        super(cause);
        this.error = error;
    }

    public MobileClientException(int error, String message, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    @Override
    public String toString() {
        return "MobileClientException[" + error + "]: " + getMessage();
    }
}
