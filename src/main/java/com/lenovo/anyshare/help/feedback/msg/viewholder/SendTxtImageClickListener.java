package com.lenovo.anyshare.help.feedback.msg.viewholder;

import android.view.View;

import com.lenovo.anyshare.help.feedback.image.FeedbackImageDetailActivity;

/** Opens the tapped picture of a message full size. */
class SendTxtImageClickListener implements View.OnClickListener {
    final FeedbackSendTxtImgMsgViewHolder holder;
    final String url;

    SendTxtImageClickListener(FeedbackSendTxtImgMsgViewHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        FeedbackImageDetailActivity.startFeedbackImageDetailActivity(holder.getContext(), url);
    }
}
