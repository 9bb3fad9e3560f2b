/*
 * Cancel callback type accepted by the dialog's setOnCancelListener.
 */
package com.talnero.ads.sharemob.landing.dialog;

import com.talnero.widget.dialog.base.DialogCancelListener;

public interface CancelListener extends DialogCancelListener {
    void onCancel();
}
