package com.renvelix.main.pc.about;

import android.view.View;

/**
 * The dialog's cancel button: tells the cancel listener and closes the dialog.
 */
class CancelClickListener implements View.OnClickListener {
    final CustomListCustomDialog dialog;

    CancelClickListener(CustomListCustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.onCancel();
    }
}
