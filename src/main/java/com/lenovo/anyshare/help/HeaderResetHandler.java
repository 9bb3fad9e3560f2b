/*
 * Handler whose every message, whatever its what code, zeroes the header's clickCount. Dispatch
 * goes through HeaderMessageDispatcher, which may record the message before handing it back for
 * normal handling.
 */
package com.lenovo.anyshare.help;

import android.os.Handler;
import android.os.Message;

class HeaderResetHandler extends Handler {
    final HelpHeaderView header;

    HeaderResetHandler(HelpHeaderView helpHeaderView) {
        this.header = helpHeaderView;
    }

    @Override
    public void handleMessage(Message message) {
        this.header.clickCount = 0;
    }

    /**
     * Gives the dispatcher a route to the base Handler dispatch without re-entering the overridden
     * dispatchMessage.
     */
    final void callSuperDispatch(Message message) {
        super.dispatchMessage(message);
    }

    @Override
    public void dispatchMessage(Message message) {
        HeaderMessageDispatcher.dispatch(this, message);
    }
}
