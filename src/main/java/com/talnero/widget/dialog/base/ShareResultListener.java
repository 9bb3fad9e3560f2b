package com.talnero.widget.dialog.base;

/**
 * Receives the entry or option that the user picked in a share dialog.
 */
public interface ShareResultListener<T> extends OnOkListener<T> {
}
