/*
 * Cancel-button handler for VerifyCodeCheckCustomDialog: it calls the dialog's listener if one is
 * set, and dismisses the dialog in every case.
 */
package com.talnero.login.ui.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final VerifyCodeCheckCustomDialog dialog;

    CancelClickListener(VerifyCodeCheckCustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(dialog.mListener != null) {
            dialog.mListener.onCancel();
        }
        dialog.dismiss();
    }

}
