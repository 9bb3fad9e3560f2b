package com.renvelix.main.pc.about;

import android.view.View;

/**
 * The dialog's OK button: the base dialog closes and tells its OK listener.
 */
class OkClickListener implements View.OnClickListener {
    final CustomListCustomDialog dialog;

    OkClickListener(CustomListCustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.onOk();
    }
}
