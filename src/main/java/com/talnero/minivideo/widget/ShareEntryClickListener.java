/*
 * Forwards the chosen share entry to the operate dialog's callback and then closes the dialog;
 * when no callback is set, the tap is ignored and the dialog stays open.
 */
package com.talnero.minivideo.widget;

import com.talnero.widget.dialog.share.entry.SocialShareEntry;

class ShareEntryClickListener implements com.talnero.minivideo.widget.adapter.ShareEntryListener {
    final /* synthetic */ VideoOperateDialogFragment fragment;

    ShareEntryClickListener(VideoOperateDialogFragment videoOperateDialogFragment) {
        this.fragment = videoOperateDialogFragment;
    }

    @Override // com.talnero.minivideo.widget.adapter.ShareEntryListener
    public void onShare(SocialShareEntry socialShareEntry) {
        if (this.fragment.mOperateCallback != null) {
            this.fragment.mOperateCallback.onShareEntryClick(socialShareEntry);
            this.fragment.dismissAllowingStateLoss();
        }
    }
}
