/*
 * Row below a comment's replies that shows one label and icon when the parent comment has more
 * replies, and another otherwise. It is bound to a Comment2 that is a ReplyItem, whose loading
 * flag switches between the text-and-icon group and a progress bar. A tap on the text or icon
 * either sets loading and sends event 1 when more replies exist, or clears loading and sends event
 * 5. The row is then redrawn at once.
 */
package com.talnero.comment.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.widget.materialprogressbar.MaterialProgressBar;

import funu.Comment2;
import funu.ReplyItem;

import video.watchit.R;

public class ViewMoreViewHolder extends BaseRecyclerViewHolder<Comment2> implements View.OnClickListener {
    private TextView mViewMoreText;
    private ImageView mViewMoreIcon;
    private Group mViewMoreGroup;
    private MaterialProgressBar mMaterialProgressBar;

    public ViewMoreViewHolder(ViewGroup parent) {
        super(parent, R.layout.g2);
        mViewMoreText = (TextView) this.getView(R.id.kv);
        mViewMoreGroup = (Group) this.getView(R.id.kw);
        // The Group sets the visibility of its three referenced views together, so hiding it in
        // updateProgressState hides all of them.
        mViewMoreGroup.setReferencedIds(new int[]{R.id.kv, R.id.ky, R.id.kx});
        mViewMoreText.setOnClickListener(this);

        mViewMoreIcon = (ImageView) getView(R.id.kx);
        mViewMoreIcon.setOnClickListener(this);
        mMaterialProgressBar = (MaterialProgressBar) getView(R.id.kr);
    }

    private void updateProgressState() {
        ReplyItem replyItem = (ReplyItem) getData();
        // While loading, the whole group is GONE and only the progress bar shows; otherwise it is
        // the reverse.
        if (replyItem.loading) {
            mViewMoreGroup.setVisibility(View.GONE);
            mMaterialProgressBar.setVisibility(View.VISIBLE);
        } else {
            mViewMoreGroup.setVisibility(View.VISIBLE);
            mMaterialProgressBar.setVisibility(View.GONE);
        }
    }

    private void updateView(ReplyItem replyItem) {
        updateProgressState();
        // Here parentComment and replyInfo may be null. onClick checks both the same way.
        if (replyItem.parentComment != null
                && replyItem.parentComment.replyInfo != null
                && replyItem.parentComment.replyInfo.hasMore) {
            mViewMoreText.setText(R.string.anf);
            mViewMoreIcon.setImageResource(R.drawable.m4);
        } else {
            mViewMoreText.setText(R.string.vc);
            mViewMoreIcon.setImageResource(R.drawable.lw);
        }
    }

    @Override
    public void onBindViewHolder(Comment2 item) {
        super.onBindViewHolder(item);
        // The bound item is cast straight to ReplyItem, whereas onClick checks instanceof first.
        updateView((ReplyItem) item);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.kv
                || viewId == R.id.kx) {
            // Taps on data that is not a ReplyItem are ignored.
            if (!(getData() instanceof ReplyItem)) {
                return;
            }

            ReplyItem replyItem = (ReplyItem) getData();
            if (replyItem.parentComment != null
                    && replyItem.parentComment.replyInfo != null
                    && replyItem.parentComment.replyInfo.hasMore) {
                ((ReplyItem) getData()).loading = true;
                // loading is already true before the event is sent, so the updateView call below
                // shows the progress bar right away.
                if (getOnHolderItemClickListener() != null) {
                    getOnHolderItemClickListener().onHolderChildItemEvent(this, getAdapterPosition(), getData(), 1);
                }
            } else {
                ((ReplyItem) getData()).loading = false;
                if (getOnHolderItemClickListener() != null) {
                    getOnHolderItemClickListener().onHolderChildItemEvent(this, getAdapterPosition(), getData(), 5);
                }
            }
            // Redraws from the flag just set. The listener call runs first, so any change it makes
            // to the item synchronously is shown too.
            updateView((ReplyItem) getData());
        }
    }
}
