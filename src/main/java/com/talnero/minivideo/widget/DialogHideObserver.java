/*
 * Observer that dismisses the VideoOperateDialogFragment, allowing state loss, when a true value
 * arrives while the dialog is showing.
 */
package com.talnero.minivideo.widget;

import androidx.lifecycle.Observer;

class DialogHideObserver implements Observer<Boolean> {
    final VideoOperateDialogFragment fragment;

    @Override
    public void onChanged(Boolean aBoolean) {
        // Null is skipped before the Boolean is unboxed; unboxing null would throw
        // NullPointerException.
        if (aBoolean == null) {
            return;
        }
        if (aBoolean && aBoolean) {
            if (fragment.isShowing()) {
                fragment.dismissAllowingStateLoss();
            }
        }
    }

    DialogHideObserver(VideoOperateDialogFragment fragment) {
        this.fragment = fragment;
    }
}
