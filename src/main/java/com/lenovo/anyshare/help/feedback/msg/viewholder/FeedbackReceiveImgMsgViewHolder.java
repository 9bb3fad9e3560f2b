/*
 * Binds an image-only message row. After the base class sets avatar, status and time, it rebuilds
 * a grid with one inflated cell per image URL. Each cell loads its URL through ImageLoadHelper
 * with R.drawable.nz and opens a ReceiveImageClickListener for that URL on tap.
 */
package com.lenovo.anyshare.help.feedback.msg.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.RequestManager;
import com.talnero.base.adapter.BaseRecyclerViewAdapter;
import com.talnero.sdkfeedback.model.FeedbackMessage;

import com.lenovo.anyshare.imageloader.ImageLoadHelper;

import video.watchit.R;

public class FeedbackReceiveImgMsgViewHolder extends FeedbackBaseMsgViewHolder {
    /**
     * Field initializers run after the super constructor returns, so getView looks the grid up in
     * the layout already handed to the base class.
     */
    private GridLayout mReceiveImages = ((GridLayout) getView(R.id.a_j));

    public FeedbackReceiveImgMsgViewHolder(BaseRecyclerViewAdapter baseRecyclerViewAdapter, RequestManager requestManager, ViewGroup viewGroup) {
        super(baseRecyclerViewAdapter, viewGroup, R.layout.jk, requestManager);
    }

    @Override // com.lenovo.anyshare.help.feedback.msg.viewholder.FeedbackBaseMsgViewHolder, com.talnero.base.holder.BaseRecyclerViewHolder
    public void onBindViewHolder(FeedbackMessage feedbackMessage, int i) {
        super.onBindViewHolder(feedbackMessage, i);
        // A recycled holder still holds the previous message's cells, so the grid must be emptied
        // before adding new ones, or images would accumulate.
        this.mReceiveImages.removeAllViews();
        for (String str : feedbackMessage.getImgUrls()) {
            // Inflating with a null parent ignores the layout params on the cell's root; addView
            // then supplies the grid's defaults. A null URL list would throw in this loop, and an
            // empty one leaves the grid empty.
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.jh, null);
            relativeLayout.findViewById(R.id.a_b).setOnClickListener(new ReceiveImageClickListener(this, str));
            this.mReceiveImages.addView(relativeLayout);
            ImageLoadHelper.load(getRequestManager(), str, (ImageView) relativeLayout.findViewById(R.id.a_b), R.drawable.nz, null);
        }
    }
}
