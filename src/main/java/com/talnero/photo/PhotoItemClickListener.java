/*
 * Reloads the owner's image on click, using the holder stored as the owner's tag, and reports to
 * the retry listener when the clicked view carries an Integer tag under R.id.l6.
 */
package com.talnero.photo;

import android.view.View;

import com.lenovo.anyshare.imageloader.ImageViewHolder;

import video.watchit.R;

class PhotoItemClickListener implements View.OnClickListener {
    final PhotoItemView owner;

    PhotoItemClickListener(PhotoItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ImageViewHolder holder = (ImageViewHolder) owner.getTag();
        if (holder == null) {
            return;
        }

        if (v.getTag(R.id.l6) instanceof Integer) {
            // When the view has an Integer tag but there is no retry listener, nothing happens,
            // not even a reload.
            if (owner.retryListener == null) {
                return;
            }
            int clickTag = (Integer) v.getTag(R.id.l6);
            // A tag of 0 only cancels; any other integer, such as 1, reloads the image first and
            // then calls onRetry.
            if (clickTag == 0) {
                owner.retryListener.onCancel();
            } else {
                owner.loadImage(null, holder, owner.loadOptions);
                owner.retryListener.onRetry();
            }
        } else {
            owner.loadImage(null, holder, owner.loadOptions);
        }
    }
}
