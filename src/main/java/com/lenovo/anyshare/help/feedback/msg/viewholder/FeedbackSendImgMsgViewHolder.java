/*
 * Binds an image-only message row from the sending side of the chat layout. It rebuilds a grid of
 * tappable cells, one per image URL, after the shared base binding. Each cell loads through
 * ImageLoadHelper and opens a SendImageClickListener for its URL.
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

public class FeedbackSendImgMsgViewHolder extends FeedbackBaseMsgViewHolder {
    /**
     * Initialized after the super constructor returns, when getView can find views in the layout
     * passed to the base class.
     */
    private GridLayout mSendImages = ((GridLayout) getView(R.id.a_p));

    public FeedbackSendImgMsgViewHolder(BaseRecyclerViewAdapter baseRecyclerViewAdapter, RequestManager requestManager, ViewGroup viewGroup) {
        super(baseRecyclerViewAdapter, viewGroup, R.layout.jo, requestManager);
    }

    @Override // com.lenovo.anyshare.help.feedback.msg.viewholder.FeedbackBaseMsgViewHolder, com.talnero.base.holder.BaseRecyclerViewHolder
    public void onBindViewHolder(FeedbackMessage feedbackMessage, int i) {
        super.onBindViewHolder(feedbackMessage, i);
        // Recycled holders keep their old cells, so the grid is emptied before each rebuild;
        // without this, thumbnails from earlier messages would remain.
        this.mSendImages.removeAllViews();
        for (String str : feedbackMessage.getImgUrls()) {
            // With a null parent, the root layout params in the cell's XML are ignored and addView
            // applies the grid defaults. A null URL list would throw here.
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.jh, null);
            relativeLayout.findViewById(R.id.a_b).setOnClickListener(new SendImageClickListener(this, str));
            this.mSendImages.addView(relativeLayout);
            ImageLoadHelper.load(getRequestManager(), str, (ImageView) relativeLayout.findViewById(R.id.a_b), R.drawable.nz, null);
        }
    }
}
