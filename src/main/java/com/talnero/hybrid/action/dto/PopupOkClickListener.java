/*
 * Click listener for the OK entry of an ActionPopupMenu popup. It first calls PermissionRequester
 * with request code 2, passing the owner and all the request details. Only if that returns true
 * does it run the owner's performAction. It then closes the popup.
 */
package com.talnero.hybrid.action.dto;

import android.view.View;
import android.widget.PopupWindow;

import com.talnero.hybrid.ui.BaseHybridActivity;

import funu.PermissionRequester;
import funu.ActionResponder;
import funu.ResultHelper;

import java.util.Map;

class PopupOkClickListener implements View.OnClickListener {

    PopupOkClickListener(ActionPopupMenu owner,
                         BaseHybridActivity activity,
                         String name,
                         int id,
                         String title,
                         Map message,
                         ActionResponder callback,
                         PopupWindow popupWindow) {
        this.owner = owner;
        this.activity = activity;
        this.name = name;
        this.id = id;
        this.title = title;
        this.message = message;
        this.callback = callback;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Short-circuit: if requestPermissions returns false, performAction is not called and this
        // listener sends no answer. If it returns true and performAction fails, the page gets
        // "-5".
        if (PermissionRequester.requestPermissions(activity, 2, owner, name, id, title, message, callback)
                && !owner.performAction(activity, title, message)) {
            // title goes into the callback-name slot; it is the same string handed to
            // requestPermissions and performAction.
            ResultHelper.respond(id, title, callback, ResultHelper.createResult("-5").toString());
        }
        // Dismissed on every outcome, whether or not performAction ran.
        popupWindow.dismiss();
    }

    final ActionPopupMenu owner;
    final BaseHybridActivity activity;
    final String name;
    final int id;
    final String title;
    final Map message;
    final ActionResponder callback;
    final PopupWindow popupWindow;
}
