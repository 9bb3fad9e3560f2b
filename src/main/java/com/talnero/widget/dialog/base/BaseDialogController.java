package com.talnero.widget.dialog.base;

/**
 * The dialog content that the share and list dialogs build on.
 */
public class BaseDialogController extends DialogParams {
}
