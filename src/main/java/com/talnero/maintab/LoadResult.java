/*
 * Holds a boolean outcome and, with the two-argument constructor, an exception; the one-argument
 * form leaves the exception null.
 */
package com.talnero.maintab;

public class LoadResult {
    private boolean flag;

    private Exception exception;

    public LoadResult(boolean flag) {
        this.flag = flag;
    }

    public Exception getException() {
        return exception;
    }

    public boolean getFlag() {
        return flag;
    }

    public LoadResult(Exception exception, boolean flag) {
        this.exception = exception;
        this.flag = flag;
    }
}
