package com.lenovo.anyshare.help.feedback.msg.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.talnero.base.adapter.BaseRecyclerViewAdapter;
import com.talnero.sdkfeedback.model.FeedbackMessage;

import video.watchit.R;

/** A text message sent by the user in the chat. */
public class FeedbackSendTxtMsgViewHolder extends FeedbackBaseMsgViewHolder {
    private TextView mText = ((TextView) getView(R.id.a_r));

    public FeedbackSendTxtMsgViewHolder(BaseRecyclerViewAdapter baseRecyclerViewAdapter, RequestManager requestManager, ViewGroup viewGroup) {
        super(baseRecyclerViewAdapter, viewGroup, R.layout.feedback_send_txt_msg, requestManager);
    }

    @Override
    public void onBindViewHolder(FeedbackMessage feedbackMessage, int i) {
        super.onBindViewHolder(feedbackMessage, i);
        this.mText.setText(feedbackMessage.getMessageContent());
    }
}
