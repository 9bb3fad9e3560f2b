package com.talnero.widget.dialog.base;

/**
 * Called when a dialog is dismissed, with the tag of the dialog.
 */
public interface DialogDismissListener {
    void onDismiss(String tag);
}
