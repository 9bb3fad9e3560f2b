/*
 * Cancel-button listener for an ActionPopupMenu popup; all it does is close the popup window.
 */
package com.talnero.hybrid.action.dto;

import android.view.View;
import android.widget.PopupWindow;

class PopupCancelClickListener implements View.OnClickListener{

    PopupCancelClickListener(ActionPopupMenu owner,
                             PopupWindow popupWindow) {
        this.owner = owner;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Dismissing also fires the window's OnDismissListener, if one is set, such as
        // PopupDismissListener.
        popupWindow.dismiss();
    }

    final ActionPopupMenu owner;
    final PopupWindow popupWindow;
}
