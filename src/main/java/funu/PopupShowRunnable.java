/*
 * When run, closes the owner's popup window if it is still showing. It first sets the owner's
 * visible flag and calls onDismiss, then calls dismiss. A null or hidden popup leaves the owner
 * untouched.
 */
package funu;

import android.widget.PopupWindow;

class PopupShowRunnable implements Runnable {
    final PopupWindowHelper owner;

    PopupShowRunnable(PopupWindowHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PopupWindow popupWindow = owner.popupWindow;
        if (popupWindow != null && popupWindow.isShowing()) {
            owner.visible = true;
            owner.onDismiss();
            owner.dismiss();
        }
    }
}
