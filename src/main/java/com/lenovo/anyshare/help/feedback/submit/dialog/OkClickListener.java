/*
 * Forwards a click on the OK view to the dialog's onOk, which validates the input, submits it and
 * dismisses.
 */
package com.lenovo.anyshare.help.feedback.submit.dialog;

import android.view.View;

class OkClickListener implements View.OnClickListener {

    final FeedbackPhoneInputDialog dialog;

    OkClickListener(FeedbackPhoneInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onOk();
    }
}
