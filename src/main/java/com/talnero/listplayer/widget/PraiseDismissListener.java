/*
 * Cancels the view's pending ad task whenever its popup is dismissed. The field is not cleared
 * afterwards, so a later dismissal calls cancel on the same task again.
 */
package com.talnero.listplayer.widget;

import android.widget.PopupWindow;

class PraiseDismissListener implements PopupWindow.OnDismissListener {

    final PraiseAdMediaItemOperationsView praiseView;

    PraiseDismissListener(PraiseAdMediaItemOperationsView view) {
        this.praiseView = view;
    }

    @Override
    public void onDismiss() {
        if (praiseView.pendingAdTask != null) {
            praiseView.pendingAdTask.cancel();
        }
    }
}
