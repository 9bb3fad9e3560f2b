/*
 * Reacts to a download state reported to the operate dialog. NONE hands the save request to the
 * dialog's callback, LOADED and LOADING each show a short toast, and the dialog is dismissed for
 * every state.
 */
package com.talnero.minivideo.widget;

import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.entity.item.SZItem;

import funu.DownloadManager;

import video.watchit.R;

class DownloadStateCallback implements DownloadManager.StateListener {
    final /* synthetic */ VideoOperateDialogFragment fragment;

    DownloadStateCallback(VideoOperateDialogFragment videoOperateDialogFragment) {
        this.fragment = videoOperateDialogFragment;
    }

    @Override // funu.DownloadManager.StateListener
    public void onStateChanged(SZItem.DownloadState downloadState, String str) {
        switch (downloadState) {
            case NONE:
                // If the callback is unset, no save starts, but the dialog still closes.
                if (this.fragment.mOperateCallback != null) {
                    this.fragment.mOperateCallback.onSaveClick();
                }
                break;
            case LOADED:
                ToastUtils.show(AppContext.getContext().getString(R.string.ok), 0);
                break;
            case LOADING:
                ToastUtils.show(AppContext.getContext().getString(R.string.of), 0);
                break;
            default:
                break;
        }
        this.fragment.dismissAllowingStateLoss();
    }
}
