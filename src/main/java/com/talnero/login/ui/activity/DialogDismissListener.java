/*
 * Click listener that dismisses the dialog in a PermissionDialogFragment.Content only when its
 * selected flag is set.
 */
package com.talnero.login.ui.activity;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final PermissionDialogFragment.Content state;

    DialogDismissListener(PermissionDialogFragment.Content content) {
        state = content;
    }

    @Override
    public void onClick(View view) {
        if (state.selected) state.dialog.dismiss();
    }
}
