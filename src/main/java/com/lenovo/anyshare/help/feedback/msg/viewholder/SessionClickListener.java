package com.lenovo.anyshare.help.feedback.msg.viewholder;

import android.view.View;

import com.lenovo.anyshare.help.feedback.msg.FeedbackChatActivity;

/** Opens the chat of the row's session. */
class SessionClickListener implements View.OnClickListener {
    final FeedbackMessageViewHolder holder;

    SessionClickListener(FeedbackMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (holder.getData() != null) {
            FeedbackChatActivity.startFeedbackChatActivity(holder.getContext(), "feedback_session_list", holder.getData().getSid());
        }
    }
}
