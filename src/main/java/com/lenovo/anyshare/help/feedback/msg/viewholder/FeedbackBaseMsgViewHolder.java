/*
 * Base class for chat message rows in the feedback conversation. Binding sets the sender avatar, a
 * tip shown only on the first row, a resend click target, the send-state indicators and a centred
 * timestamp header. Subclasses call onBindViewHolder first and then fill in their own text or
 * images. The header decision compares each message with the previous adapter item, so the holder
 * keeps the adapter that created it.
 */
package com.lenovo.anyshare.help.feedback.msg.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.talnero.base.adapter.BaseRecyclerViewAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.sdkfeedback.FeedbackRepository;
import com.talnero.sdkfeedback.model.FeedbackMessage;

import funu.AvatarHelper;
import funu.TimeFormatter;

import video.watchit.R;

public class FeedbackBaseMsgViewHolder extends BaseRecyclerViewHolder<FeedbackMessage> {
    private BaseRecyclerViewAdapter mBaseRecyclerViewAdapter;
    private int mChatTimeFirstMarginTop;
    private int mChatTimeMarginTop;
    private TextView mMessageTime;
    private ImageView mSendFailed;
    private View mSendProgress;
    private ImageView mSenderAvatar;
    private TextView mTips;

    /**
     * Shows the header at position 0, or when this message's update time is more than 300000 ms
     * (five minutes) after the previous item's. For example, 10:00:00 then 10:05:00 hides it
     * because the gap is exactly 300000, while 10:05:01 shows it. Returns whether the header is
     * visible. The previous item is cast to FeedbackMessage.
     */
    public boolean handleChatTime(TextView textView, FeedbackMessage feedbackMessage, int position) {
        boolean showTime;
        if (position > 0) {
            FeedbackMessage feedbackMessage2 = (FeedbackMessage) this.mBaseRecyclerViewAdapter.getItem(position - 1);
            showTime = feedbackMessage.getUpdateTimestamp() - feedbackMessage2.getUpdateTimestamp() > 300000;
        } else {
            showTime = true;
        }
        if (showTime) {
            textView.setVisibility(View.VISIBLE);
            if (TimeFormatter.isToday(feedbackMessage.getUpdateTimestamp())) {
                textView.setText(TimeFormatter.format(feedbackMessage.getUpdateTimestamp()));
            } else {
                textView.setText(TimeFormatter.format(feedbackMessage.getUpdateTimestamp()));
            }
            // The cast requires the time view's parent to be a LinearLayout. Gravity value 1 is
            // Gravity.CENTER_HORIZONTAL.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.gravity = 1;
            // The first row's header takes its own top margin, so it can differ from the gap used
            // between later groups.
            if (position == 0) {
                layoutParams.setMargins(0, this.mChatTimeFirstMarginTop, 0, 0);
            } else {
                layoutParams.setMargins(0, this.mChatTimeMarginTop, 0, 0);
            }
            textView.setLayoutParams(layoutParams);
        } else {
            textView.setVisibility(View.GONE);
        }
        return showTime;
    }

    /**
     * handleChatTime uses mMessageTime without a null check, so every layout passed here needs
     * that view. mSendProgress is only touched when the failure icon exists and the message is the
     * user's.
     */
    public FeedbackBaseMsgViewHolder(BaseRecyclerViewAdapter baseRecyclerViewAdapter, ViewGroup viewGroup, int i, RequestManager requestManager) {
        super(viewGroup, i, requestManager);
        this.mBaseRecyclerViewAdapter = baseRecyclerViewAdapter;
        this.mSenderAvatar = (ImageView) getView(R.id.a_s);
        this.mSendFailed = (ImageView) getView(R.id.a_o);
        this.mSendProgress = getView(R.id.a_q);
        this.mMessageTime = (TextView) getView(R.id.a_f);
        this.mTips = (TextView) getView(R.id.a_v);
        this.mChatTimeFirstMarginTop = viewGroup.getContext().getResources().getDimensionPixelSize(R.dimen.ir);
        this.mChatTimeMarginTop = viewGroup.getContext().getResources().getDimensionPixelSize(R.dimen.jp);
    }

    @Override
    public void onBindViewHolder(FeedbackMessage feedbackMessage, int i) {
        super.onBindViewHolder(feedbackMessage, i);
        ImageView imageView = this.mSenderAvatar;
        if (imageView != null) {
            AvatarHelper.loadAvatar(getContext(), imageView);
        }
        TextView textView = this.mTips;
        if (textView != null) {
            if (i == 0) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
        ImageView imageView2 = this.mSendFailed;
        if (imageView2 != null) {
            // A new listener is attached on each bind so that a recycled row resends the message
            // it now shows, not one it showed earlier.
            imageView2.setOnClickListener(new ResendClickListener(this, feedbackMessage));
        }
        // Indicators change only for the user's own messages; other messages leave them as they
        // were.
        if (feedbackMessage.isUser() && this.mSendFailed != null) {
            if (feedbackMessage.getSendStatus() != null) {
                // Statuses are compared by getValue. FAILED shows the failure icon. Otherwise the
                // progress view shows only while FeedbackRepository reports the message as
                // sending. A null status hides both.
                if (feedbackMessage.getSendStatus().getValue() == FeedbackMessage.SendStatus.FAILED.getValue()) {
                    this.mSendFailed.setVisibility(View.VISIBLE);
                    this.mSendProgress.setVisibility(View.GONE);
                } else if (FeedbackRepository.getInstance().isSending(feedbackMessage)) {
                    this.mSendFailed.setVisibility(View.GONE);
                    this.mSendProgress.setVisibility(View.VISIBLE);
                } else {
                    this.mSendFailed.setVisibility(View.GONE);
                    this.mSendProgress.setVisibility(View.GONE);
                }
            } else {
                this.mSendFailed.setVisibility(View.GONE);
                this.mSendProgress.setVisibility(View.GONE);
            }
        }
        handleChatTime(this.mMessageTime, feedbackMessage, this.mPosition);
    }
}
