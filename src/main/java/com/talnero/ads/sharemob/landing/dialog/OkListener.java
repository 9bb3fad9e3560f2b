/*
 * OK callback type accepted by the dialog's setOnOkListener.
 */
package com.talnero.ads.sharemob.landing.dialog;

import com.talnero.widget.dialog.base.DialogOkListener;

public interface OkListener extends DialogOkListener {
    void onOK();
}
