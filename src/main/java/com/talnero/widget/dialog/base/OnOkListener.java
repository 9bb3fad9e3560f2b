package com.talnero.widget.dialog.base;

/**
 * Called when the user confirms a dialog that returns a value, such as a chosen index or entry.
 */
public interface OnOkListener<T> {
    void onOk(T value);
}
