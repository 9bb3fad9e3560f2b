package com.talnero.net.http;

/**
 * A transfer (an upload or a download over HTTP) that failed; the message says why.
 */
public class TransmitException extends Exception {

    public TransmitException(String message) {
        super(message);
    }
}
