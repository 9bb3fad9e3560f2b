/*
 * Handler for the help main controller that acts on a message's what code. Its dispatch is routed
 * through HelpMainMessageDispatcher, which returns via callSuperDispatch.
 */
package com.lenovo.anyshare.help;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.talnero.widget.dialog.base.SIDialogFragment;

class HelpMainMessageHandler extends Handler {
    final HelpMainActivity.HelpMainController controller;

    HelpMainMessageHandler(HelpMainActivity.HelpMainController helpMainController) {
        this.controller = helpMainController;
    }

    @Override
    public void handleMessage(Message message) {
        // 0 zeroes the controller's click count. 1 handles the Uri carried in obj. 2 dismisses the
        // dialog in obj. Any other code is ignored.
        int i = message.what;
        if (i == 0) {
            this.controller.clickCount = 0;
        } else if (i == 1) {
            // obj must be a Uri or null here, otherwise the cast throws.
            this.controller.handleUri((Uri) message.obj);
        } else if (i == 2 && (message.obj instanceof SIDialogFragment)) {
            ((SIDialogFragment) message.obj).dismiss();
        }
    }

    /**
     * Reaches the base Handler dispatch without recursing into the override below.
     */
    final void callSuperDispatch(Message message) {
        super.dispatchMessage(message);
    }

    @Override
    public void dispatchMessage(Message message) {
        HelpMainMessageDispatcher.dispatch(this, message);
    }
}
