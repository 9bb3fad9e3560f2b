package com.talnero.widget.dialog.base;

/**
 * Listens to a dialog's own events, apart from the items chosen in it.
 */
public interface DialogListener {
}
