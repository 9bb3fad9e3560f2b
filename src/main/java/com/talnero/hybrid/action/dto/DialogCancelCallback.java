/*
 * Replies to the page when a dialog opened for PhotoShareAction is cancelled. It sends a result
 * with code "4" through the callback id, name and responder captured when the listener was
 * created.
 */
package com.talnero.hybrid.action.dto;

import com.talnero.widget.dialog.base.DialogCancelListener;

import funu.ActionResponder;
import funu.ResultHelper;

class DialogCancelCallback implements DialogCancelListener {

    final PhotoShareAction owner;
    final int callbackId;
    final String callbackName;
    final ActionResponder responder;

    DialogCancelCallback(PhotoShareAction owner, int callbackId, String callbackName, ActionResponder responder) {
        this.owner = owner;
        this.callbackId = callbackId;
        this.callbackName = callbackName;
        this.responder = responder;
    }

    @Override
    public void onCancel() {
        ResultHelper.respond(callbackId, callbackName, responder, ResultHelper.createResult("4").toString());
    }
}
