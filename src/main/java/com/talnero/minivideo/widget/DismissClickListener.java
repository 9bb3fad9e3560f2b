/*
 * Click listener that closes the owning dialog fragment; dismissAllowingStateLoss lets the close
 * go ahead even after the fragment's state has been saved, where a plain dismiss would throw.
 */
package com.talnero.minivideo.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final /* synthetic */ VideoOperateDialogFragment fragment;

    DismissClickListener(VideoOperateDialogFragment videoOperateDialogFragment) {
        this.fragment = videoOperateDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.dismissAllowingStateLoss();
    }
}
