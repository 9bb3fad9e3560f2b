package com.talnero.widget.dialog.base;

/**
 * Called when the user confirms a dialog.
 */
public interface DialogOkListener {
    void onOK();
}
