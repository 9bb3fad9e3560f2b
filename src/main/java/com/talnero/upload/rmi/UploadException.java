package com.talnero.upload.rmi;

/**
 * A failed upload step; the code says which (4: the file is gone, 5: the server call failed,
 * 6: the transfer failed, 7: canceled).
 */
public class UploadException extends Exception {
    private final int code;

    public UploadException(int code, String message) {
        super(message);
        this.code = code;
    }

    public UploadException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
