package com.talnero.widget.dialog.base;

/**
 * Called when the user cancels a dialog, by its cancel button or the back key.
 */
public interface DialogCancelListener {
    void onCancel();
}
