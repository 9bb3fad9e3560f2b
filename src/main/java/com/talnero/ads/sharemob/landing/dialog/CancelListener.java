package com.talnero.ads.sharemob.landing.dialog;

/**
 * Implemented by CancelCallback to dismiss the dialog and report a cancel.
 */
public interface CancelListener {
    void onCancel();
}
