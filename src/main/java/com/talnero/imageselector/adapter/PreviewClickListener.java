/*
 * Opens the full-screen preview for a grid tile. When nine images are already selected and this
 * tile is not one of them, it shows a toast and opens nothing.
 */
package com.talnero.imageselector.adapter;

import android.view.View;

import com.talnero.imageselector.ui.ImageSelectorPreviewActivity;

import funu.ToastUtil;

import video.watchit.R;

class PreviewClickListener implements View.OnClickListener {
    final ImageListAdapter adapter;
    final int position;

    PreviewClickListener(ImageListAdapter imageListAdapter, int i) {
        this.adapter = imageListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.mSelectImage.size() == 9 && !this.adapter.mSelectImage.contains(this.adapter.mList.get(this.position))) {
            ToastUtil.showToast(this.adapter.mContext.getResources().getString(R.string.zt), 0);
            return;
        }
        // The shared list is refilled from mList on every tap, so it always matches the current
        // grid.
        if (this.adapter.mListNoCamera.size() > 0) {
            this.adapter.mListNoCamera.clear();
        }
        // Drop the camera entry, so the preview index is shifted by one
        this.adapter.mListNoCamera.addAll(this.adapter.mList);
        this.adapter.mListNoCamera.remove(0);
        // Grid position 3, for example, opens the preview at index 2 of the list without the
        // camera tile.
        ImageSelectorPreviewActivity.startPreview(this.adapter.mContext, this.adapter.mListNoCamera, this.position - 1, false);
    }
}
