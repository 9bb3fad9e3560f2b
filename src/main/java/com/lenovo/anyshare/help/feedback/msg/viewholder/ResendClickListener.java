package com.lenovo.anyshare.help.feedback.msg.viewholder;

import android.view.View;

import com.talnero.sdkfeedback.FeedbackRepository;
import com.talnero.sdkfeedback.model.FeedbackMessage;

import funu.TaskExecutor;

/** Sends a message that failed again, and redraws its row with how that went. */
class ResendClickListener implements View.OnClickListener {
    final FeedbackBaseMsgViewHolder holder;
    final FeedbackMessage message;

    ResendClickListener(FeedbackBaseMsgViewHolder holder, FeedbackMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        message.setSendStatus(FeedbackMessage.SendStatus.SENDING);
        TaskExecutor.execute(new TaskExecutor.Task("feedback_resend") {
            @Override
            public void execute() throws Exception {
                FeedbackRepository.getInstance().send(message, null);
            }

            @Override
            public void callback(Exception e) {
                if (holder.getBindingAdapter() != null) {
                    holder.getBindingAdapter().notifyDataSetChanged();
                }
            }
        });
    }
}
