/*
 * Closes the given CommonDialogFragment by calling dismiss whenever the view it is attached to is
 * clicked.
 */
package com.talnero.widget.dialog.list;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final CommonDialogFragment fragment;

    DismissClickListener(CommonDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
