package com.talnero.ads.base;

/**
 * Why an ad load failed, as an error code (1001 no ad to fill).
 */
public class AdException extends Exception {
    public static final int ERROR_CODE_NO_FILL = 1001;

    private final int code;

    public AdException(int code) {
        this(code, "ad error " + code);
    }

    public AdException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
