/*
 * Toggles selection of the tile at its bound position. A selected image is removed. An unselected
 * one is added while fewer than nine are picked, and otherwise a toast is shown. Every tap then
 * reports the selection count to the callback.
 */
package com.talnero.imageselector.adapter;

import android.view.View;

import funu.ToastUtil;

import video.watchit.R;

class SelectClickListener implements View.OnClickListener {
    final ImageListAdapter adapter;
    final int position;

    final ImageListAdapter.ViewHolder holder;

    SelectClickListener(ImageListAdapter imageListAdapter, int i, ImageListAdapter.ViewHolder viewholder) {
        this.adapter = imageListAdapter;
        this.position = i;
        this.holder = viewholder;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.mSelectImage.contains(this.adapter.mList.get(this.position))) {
            this.holder.btnImageNum.setSelected(false);
            // Removal shifts the badge numbers of later picks, so every item is redrawn. Removing
            // A from [A, B, C] turns B into 1 and C into 2.
            this.adapter.mSelectImage.remove(this.adapter.mList.get(this.position));
            this.adapter.notifyDataSetChanged();
        } else if (this.adapter.mSelectImage.size() >= 9) {
            ToastUtil.showToast(this.adapter.mContext.getResources().getString(R.string.zt), 0);
        } else {
            this.holder.btnImageNum.setSelected(true);
            this.adapter.mSelectImage.add(this.adapter.mList.get(this.position));
            // Reaching the limit changes the state of every other item
            if (this.adapter.mSelectImage.size() == 9) {
                this.adapter.notifyDataSetChanged();
            } else {
                // Below the limit only this tile changes, because the new pick is added at the end
                // and earlier badge numbers stay the same.
                this.adapter.notifyItemChanged(this.position);
            }
        }
        // This runs after every branch, including the refusal at the limit, where the count is
        // unchanged.
        if (this.adapter.mCallback != null) {
            this.adapter.mCallback.onImageSelected(this.adapter.mSelectImage.size());
        }
    }
}
