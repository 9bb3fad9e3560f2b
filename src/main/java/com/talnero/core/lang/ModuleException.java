package com.talnero.core.lang;

/**
 * An error of a module's operation, with the module's numeric code.
 */
public class ModuleException extends Exception {
    private final int code;

    public ModuleException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ModuleException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public ModuleException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
