/*
 * Binds a sending-side message row with text and images. After the base class sets avatar, status
 * indicators and time, it fills in the message text. It then rebuilds the image grid with one cell
 * per URL, each loaded through ImageLoadHelper and opening a SendTxtImageClickListener for its
 * URL.
 */
package com.lenovo.anyshare.help.feedback.msg.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.talnero.base.adapter.BaseRecyclerViewAdapter;
import com.talnero.sdkfeedback.model.FeedbackMessage;

import com.lenovo.anyshare.imageloader.ImageLoadHelper;

import video.watchit.R;

public class FeedbackSendTxtImgMsgViewHolder extends FeedbackBaseMsgViewHolder {
    /**
     * Both fields are set after the super constructor returns, so getView reads from the layout
     * already supplied to the base class.
     */
    private GridLayout mSendImages = ((GridLayout) getView(R.id.a_p));
    private TextView mSendText = ((TextView) getView(R.id.a_r));

    public FeedbackSendTxtImgMsgViewHolder(BaseRecyclerViewAdapter baseRecyclerViewAdapter, RequestManager requestManager, ViewGroup viewGroup) {
        super(baseRecyclerViewAdapter, viewGroup, R.layout.jp, requestManager);
    }

    @Override // com.lenovo.anyshare.help.feedback.msg.viewholder.FeedbackBaseMsgViewHolder, com.talnero.base.holder.BaseRecyclerViewHolder
    public void onBindViewHolder(FeedbackMessage feedbackMessage, int i) {
        super.onBindViewHolder(feedbackMessage, i);
        this.mSendText.setText(feedbackMessage.getMessageContent());
        // The grid is cleared on every bind because a recycled holder still has the previous
        // message's cells; skipping this would stack images.
        this.mSendImages.removeAllViews();
        for (String str : feedbackMessage.getImgUrls()) {
            // Inflated without a parent, so the cell root's XML layout params are dropped and the
            // grid's defaults apply on addView. getImgUrls must not return null.
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.jh, null);
            relativeLayout.findViewById(R.id.a_b).setOnClickListener(new SendTxtImageClickListener(this, str));
            this.mSendImages.addView(relativeLayout);
            ImageLoadHelper.load(getRequestManager(), str, (ImageView) relativeLayout.findViewById(R.id.a_b), R.drawable.nz, null);
        }
    }
}
