package com.lenovo.anyshare.help.feedback.msg.viewholder;

import android.view.View;

import com.lenovo.anyshare.help.feedback.image.FeedbackImageDetailActivity;

/** Opens the tapped picture of a message full size. */
class ReceiveTxtImageClickListener implements View.OnClickListener {
    final FeedbackReceiveTxtImgMsgViewHolder holder;
    final String url;

    ReceiveTxtImageClickListener(FeedbackReceiveTxtImgMsgViewHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        FeedbackImageDetailActivity.startFeedbackImageDetailActivity(holder.getContext(), url);
    }
}
