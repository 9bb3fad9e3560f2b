/*
 * Callback given to CommandHandler for a preload command; it records the outcome on the given
 * message and reports it through the same handler. On success it marks the message COMPLETED and
 * reports "completed", guarded by a message property. On failure it marks the message ERROR and
 * reports the failure code with "preload:" prepended.
 */
package com.talnero.ccm.handler;

import com.talnero.ccm.base.CommandStatus;
import com.talnero.ccm.msg.CommandMessage;
import com.talnero.core.Logger;

class PreloadCmdCallback implements CommandHandler.ResultCallback {
    final CommandHandler handler;
    final CommandMessage msg;

    PreloadCmdCallback(CommandHandler handler, CommandMessage commandMessage) {
        this.handler = handler;
        this.msg = commandMessage;
    }

    @Override // com.talnero.ccm.handler.CommandHandler.ResultCallback
    public void onSuccess(String param) {
        Logger.d("AdCmdHandler", "/--preloadCmd() onSuccess! ");
        this.handler.updateStatus(this.msg, CommandStatus.COMPLETED);
        // Report completion only once per message
        if (!this.msg.getBooleanProperty("msg_cmd_report_completed", false)) {
            // The flag reads as false when absent, so the first success reports. It is then stored
            // as the string "true", so a repeated onSuccess for the same message only refreshes
            // the status.
            this.handler.reportStatus(this.msg, "completed", null);
            this.handler.updateProperty(this.msg, "msg_cmd_report_completed", String.valueOf(true));
        }
    }

    @Override // com.talnero.ccm.handler.CommandHandler.ResultCallback
    public void onFailed(String param, String code) {
        Logger.d("AdCmdHandler", "/--preloadCmd() onFailed reason = " + code);
        this.handler.updateStatus(this.msg, CommandStatus.ERROR);
        // Unlike success, every failure call reports, so code "x" is sent as "preload:x" each
        // time.
        this.handler.reportStatus(this.msg, "error", "preload:" + code);
    }
}
