/*
 * Dismiss listener for an ActionPopupMenu popup. Whenever the window closes, whatever caused it,
 * it sets the activity's background alpha back to 1.0, fully opaque.
 */
package com.talnero.hybrid.action.dto;

import android.widget.PopupWindow;

import com.talnero.hybrid.ui.BaseHybridActivity;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    PopupDismissListener(ActionPopupMenu owner,
                         BaseHybridActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        owner.setBackgroundAlpha(activity, 1.0f);
    }

    final ActionPopupMenu owner;
    final BaseHybridActivity activity;
}
