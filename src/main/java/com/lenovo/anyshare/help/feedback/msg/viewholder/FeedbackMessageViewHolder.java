/*
 * Row for one feedback session in the session list. It shows the session's title, its formatted
 * last update time and an unread marker. Taps on the whole row go to a SessionClickListener
 * created once per holder.
 */
package com.lenovo.anyshare.help.feedback.msg.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.sdkfeedback.model.FeedbackSession;

import funu.TimeFormatter;

import video.watchit.R;

public class FeedbackMessageViewHolder extends BaseRecyclerViewHolder<FeedbackSession> {
    private TextView mLastUpdateTime;
    private View.OnClickListener mOnClickListener;
    private View mTip;
    private TextView mTitle;

    public FeedbackMessageViewHolder(RequestManager requestManager, ViewGroup viewGroup) {
        super(viewGroup, R.layout.js, requestManager);
        // The listener is built in the constructor, which runs once per holder, and is then reused
        // for every session this holder later binds.
        this.mOnClickListener = new SessionClickListener(this);
        this.mTitle = (TextView) getView(R.id.awr);
        this.mLastUpdateTime = (TextView) getView(R.id.a6n);
        this.mTip = getView(R.id.awh);
        this.itemView.setOnClickListener(this.mOnClickListener);
    }

    @Override // com.talnero.base.holder.BaseRecyclerViewHolder
    public void onBindViewHolder(FeedbackSession feedbackSession) {
        super.onBindViewHolder(feedbackSession);
        this.mTitle.setText(feedbackSession.getTitle());
        this.mLastUpdateTime.setText(TimeFormatter.format(feedbackSession.getLastUpdateTime()));
        // 0 and 8 are View.VISIBLE and View.GONE, so the marker takes no space for read sessions.
        this.mTip.setVisibility(feedbackSession.isUnread() ? 0 : 8);
    }
}
