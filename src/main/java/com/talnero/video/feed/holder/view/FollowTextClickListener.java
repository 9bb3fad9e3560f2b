/*
 * Handles taps on a follow status text view. Fast repeated taps and taps with no item are dropped.
 * Valid or already-followed items go to the view's follow listener when one is set, and any other
 * item only shows a toast.
 */
package com.talnero.video.feed.holder.view;

import android.view.View;

import com.talnero.core.utils.ui.ClickUtils;
import com.talnero.core.utils.ui.ToastUtils;

import video.watchit.R;

class FollowTextClickListener implements View.OnClickListener {
    final FollowStatusTextView followView;

    FollowTextClickListener(FollowStatusTextView followStatusTextView) {
        followView = followStatusTextView;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick(v)) {
            return;
        }

        if (followView.mItem == null) {
            return;
        }

        if (followView.mItem.isValid() || followView.mItem.isFollowed()) {
            if (followView.mFollowClickListener != null) {
                followView.mFollowClickListener.onFollowClick();
            }
        } else {
            ToastUtils.showToast(R.string.aff, 0);
        }
    }
}
