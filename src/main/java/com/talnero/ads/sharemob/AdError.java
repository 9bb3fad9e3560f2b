package com.talnero.ads.sharemob;

/**
 * Why an ad of the app's own ad network did not load or show: a code and a message. The 1xxx
 * codes come from the response (no ad), 2xxx from the app's side, 3xxx from a failed parse.
 */
public class AdError {
    public static final AdError NETWORK_ERROR = new AdError(1000, "Network Error");
    public static final AdError NO_CONNECTION = new AdError(1000, "No Connection");
    public static final AdError NO_FILL = new AdError(1001, "No Fill");
    public static final AdError NO_FILL_ERROR = NO_FILL;
    public static final AdError NO_AD = new AdError(1001, "No Ad");
    public static final AdError TIMEOUT = new AdError(1002, "Timeout");
    public static final AdError REQUEST_FAILED = new AdError(1003, "Request Failed");
    public static final AdError SERVER_ERROR = new AdError(2000, "Server Error");
    public static final AdError INTERNAL_ERROR = new AdError(2001, "Internal Error");
    public static final AdError CANCELLED = new AdError(2003, "Cancelled");
    public static final AdError GENERAL_ERROR = new AdError(3000, "General Error");
    public static final AdError UNKNOWN_ERROR = new AdError(3001, "Unknown Error");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** The code, as getErrorCode gives it. */
    public int getCode() {
        return errorCode;
    }

    /** The message, as getErrorMessage gives it. */
    public String getMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "AdError{" + errorCode + ": " + errorMessage + "}";
    }
}
