/*
 * Exception carrying an integer code with a message, a cause or both; each constructor passes its
 * arguments unchanged to ModuleException.
 */
package com.talnero.ccm;

import com.talnero.core.lang.ModuleException;

public class OperateException extends ModuleException {

    public OperateException(int code, String msg) {
        super(code, msg);
    }

    public OperateException(int code, String msg, Throwable cause) {
        super(code, msg, cause);
    }

    public OperateException(int code, Throwable cause) {
        super(code, cause);
    }
}
