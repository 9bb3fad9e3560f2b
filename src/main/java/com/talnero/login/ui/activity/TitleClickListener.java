/*
 * Each click on the title view calls toggle on the held permission dialog Content.
 */
package com.talnero.login.ui.activity;

import android.view.View;

class TitleClickListener implements View.OnClickListener {
    final PermissionDialogFragment.Content listener;

    TitleClickListener(PermissionDialogFragment.Content listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.toggle();
    }
}
