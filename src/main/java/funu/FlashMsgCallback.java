/*
 * Acts on one flash command message. It passes the helper's context, portal and extras, plus the
 * message's id, title and content, to the action handler. Only after that does it tell
 * CommandEngine the message was handled.
 */
package funu;

import android.app.Activity;

import com.talnero.ccm.CommandEngine;
import com.talnero.ccm.msg.CommandMessage;

class FlashMsgCallback extends TaskExecutor.Task {
    FlashMsgCallback(FlashMsgTask owner, CommandMessage message) {
        this.owner = owner;
        this.message = message;
    }

    final FlashMsgTask owner;
    final CommandMessage message;

    @Override
    public void callback(Exception e) {
        // The context is cast to Activity, so a context of another kind throws here and the
        // message is never marked handled.
        owner.outer.flashHelper.actionHandler.handleAction((Activity) owner.outer.flashHelper.context,
                owner.outer.flashHelper.portal, owner.outer.flashHelper.extras,
                message.getId(), message.getDisplayInfo().getTitle(), message.getDisplayInfo().getContent(), "from_flash");
        CommandEngine.getInstance().onMessageHandled(message);
    }
}
