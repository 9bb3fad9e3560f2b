/*
 * OK-button listener for a dialog from ShowDialogAction; it finishes the hosting activity when
 * built with finish set and does nothing otherwise.
 */
package com.talnero.hybrid.action.dto;

import android.app.Activity;
import android.content.Context;


class DialogOkListener implements com.talnero.widget.dialog.base.DialogOkListener {

    DialogOkListener(ShowDialogAction owner, boolean finish, Context context) {
        this.owner = owner;
        this.finish = finish;
        this.context = context;
    }

    @Override
    public void onOK() {
        // The cast assumes the context is an Activity; any other Context throws ClassCastException
        // here.
        if (finish) {
            ((Activity)context).finish();
        }
    }

    final ShowDialogAction owner;
    final boolean finish;
    final Context context;
}
