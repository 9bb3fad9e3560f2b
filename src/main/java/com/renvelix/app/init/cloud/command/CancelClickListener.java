/*
 * Cancel handler for a CommandMsgBox dialog. It runs the box's cancel intent when there is one,
 * and sends an exit-self broadcast when the box exits on back.
 */
package com.renvelix.app.init.cloud.command;

import android.content.Intent;

import com.talnero.core.utils.IntentUtils;
import com.talnero.widget.dialog.base.DialogCancelListener;

class CancelClickListener implements DialogCancelListener {
    final CommandMsgBox msgBox;

    CancelClickListener(CommandMsgBox msgBox) {
        this.msgBox = msgBox;
    }

    @Override // com.talnero.widget.dialog.base.DialogCancelListener
    public void onCancel() {
        Intent cancelIntent = msgBox.getCancelIntent();
        if (cancelIntent != null) {
            msgBox.doCommand(cancelIntent);
        }
        if (msgBox.isBackExit()) {
            Intent intent = new Intent("com.lenovo.anyshare.action.EXIT_SELF");
            IntentUtils.sendIntent(msgBox, intent);
        }
        // Finish runs in every case, even when no intent was run or sent.
        msgBox.finish();
    }
}
