/*
 * Dismisses the phone dialog on a cancel click; since OK was not pressed, onDestroyView then calls
 * the listener's onCancel.
 */
package com.lenovo.anyshare.help.feedback.submit.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final FeedbackPhoneInputDialog dialog;

    CancelClickListener(FeedbackPhoneInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
