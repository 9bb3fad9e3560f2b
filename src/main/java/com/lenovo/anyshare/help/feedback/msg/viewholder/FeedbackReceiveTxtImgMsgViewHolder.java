/*
 * Binds a message row with both text and images. After the base class handles avatar, status and
 * time, it sets the message text and rebuilds the image grid with one tappable cell per URL. Each
 * cell loads its image through ImageLoadHelper and opens a ReceiveTxtImageClickListener carrying
 * that URL.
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

public class FeedbackReceiveTxtImgMsgViewHolder extends FeedbackBaseMsgViewHolder {
    /**
     * Both initializers run after the super constructor returns, so getView searches the layout
     * already passed to the base class.
     */
    private GridLayout mReceiveImages = ((GridLayout) getView(R.id.a_j));
    private TextView mReceiveText = ((TextView) getView(R.id.a_k));

    public FeedbackReceiveTxtImgMsgViewHolder(BaseRecyclerViewAdapter baseRecyclerViewAdapter, RequestManager requestManager, ViewGroup viewGroup) {
        super(baseRecyclerViewAdapter, viewGroup, R.layout.jl, requestManager);
    }

    @Override // com.lenovo.anyshare.help.feedback.msg.viewholder.FeedbackBaseMsgViewHolder, com.talnero.base.holder.BaseRecyclerViewHolder
    public void onBindViewHolder(FeedbackMessage feedbackMessage, int i) {
        super.onBindViewHolder(feedbackMessage, i);
        this.mReceiveText.setText(feedbackMessage.getMessageContent());
        // Clearing first drops cells left from whatever message this recycled holder showed
        // before, so images do not pile up across binds.
        this.mReceiveImages.removeAllViews();
        for (String str : feedbackMessage.getImgUrls()) {
            // A null parent means the cell root's XML layout params are not applied; addView gives
            // it the grid defaults. The URL list must not be null.
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.jh, null);
            relativeLayout.findViewById(R.id.a_b).setOnClickListener(new ReceiveTxtImageClickListener(this, str));
            this.mReceiveImages.addView(relativeLayout);
            ImageLoadHelper.load(getRequestManager(), str, (ImageView) relativeLayout.findViewById(R.id.a_b), R.drawable.nz, null);
        }
    }
}
