/*
 * Confirm handler for a CommandMsgBox dialog. It runs the box's confirm intent when present and
 * finishes the box either way; unlike the cancel handler, it sends no exit broadcast.
 */
package com.renvelix.app.init.cloud.command;

import android.content.Intent;

import com.talnero.widget.dialog.base.DialogOkListener;

class OkClickListener implements DialogOkListener {
    final CommandMsgBox msgBox;

    OkClickListener(CommandMsgBox msgBox) {
        this.msgBox = msgBox;
    }

    @Override // com.talnero.widget.dialog.base.DialogOkListener
    public void onOK() {
        Intent confirmIntent = msgBox.getConfirmIntent();
        if (confirmIntent != null) {
            msgBox.doCommand(confirmIntent);
        }
        msgBox.finish();
    }
}
