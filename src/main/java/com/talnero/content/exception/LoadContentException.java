package com.talnero.content.exception;

/**
 * A container or item of a content source could not be loaded.
 */
public class LoadContentException extends Exception {
    public LoadContentException(String message) {
        super(message);
    }

    public LoadContentException(String message, Throwable cause) {
        super(message, cause);
    }
}
