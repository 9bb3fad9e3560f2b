/*
 * Ignores clicks, but attaching it still makes the view clickable, so that view consumes its own
 * taps.
 */
package com.talnero.permission.manage;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final PermissionRequestDialog dialog;

    NoOpClickListener(PermissionRequestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    }
}
