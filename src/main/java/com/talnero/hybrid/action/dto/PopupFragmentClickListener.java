/*
 * Click listener for an ActionPopupMenu entry: it runs the owner's fragment action with the
 * captured activity, fragment, url and title map, then closes the popup.
 */
package com.talnero.hybrid.action.dto;

import android.view.View;
import android.widget.PopupWindow;

import com.talnero.hybrid.ui.BaseHybridActivity;
import com.talnero.hybrid.ui.fragment.HybridWebFragment;

import funu.ActionResponder;
import funu.ResultHelper;

import java.util.Map;

class PopupFragmentClickListener implements View.OnClickListener {

    PopupFragmentClickListener(ActionPopupMenu owner,
                               BaseHybridActivity activity,
                               HybridWebFragment fragment,
                               String url,
                               Map title,
                               int id,
                               ActionResponder callback,
                               PopupWindow popupWindow) {
        this.owner = owner;
        this.activity = activity;
        this.fragment = fragment;
        this.url = url;
        this.title = title;
        this.id = id;
        this.callback = callback;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Only a false result is answered here, with "-5". On success this listener sends nothing
        // to the page.
        if (!owner.performFragmentAction(activity, fragment, url, title)) {
            // The url goes into the slot where other callers pass the web callback name, together
            // with the stored request id.
            ResultHelper.respond(id, url, callback, ResultHelper.createResult("-5").toString());
        }
        // The popup is dismissed on both outcomes, which also fires its dismiss listener if one is
        // set.
        popupWindow.dismiss();
    }

    final ActionPopupMenu owner;
    final BaseHybridActivity activity;
    final HybridWebFragment fragment;
    final String url;
    final Map title;
    final int id;
    final ActionResponder callback;
    final PopupWindow popupWindow;
}
