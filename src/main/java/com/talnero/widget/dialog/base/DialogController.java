package com.talnero.widget.dialog.base;

/**
 * The dialog content that custom dialogs build on.
 */
public class DialogController extends DialogParams {
}
