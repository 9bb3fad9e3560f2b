/*
 * Mirrors a download state onto an image view: the view is selected only for LOADED and unselected
 * for every other state, and the string argument is ignored.
 */
package com.talnero.minivideo.widget;

import android.widget.ImageView;

import com.talnero.entity.item.SZItem;

import funu.DownloadManager;

class DownloadStateListener implements DownloadManager.StateListener {
    final /* synthetic */ VideoOperateDialogFragment fragment;
    final /* synthetic */ ImageView view;

    DownloadStateListener(VideoOperateDialogFragment videoOperateDialogFragment, ImageView imageView) {
        this.fragment = videoOperateDialogFragment;
        this.view = imageView;
    }

    @Override // funu.DownloadManager.StateListener
    public void onStateChanged(SZItem.DownloadState downloadState, String str) {
        this.view.setSelected(downloadState == SZItem.DownloadState.LOADED);
    }
}
