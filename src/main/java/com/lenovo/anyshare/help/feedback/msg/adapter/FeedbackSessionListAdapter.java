/*
 * Adapts feedback sessions to a paged list in which every basic item shares one view type, fixed
 * when the adapter is built. Every basic item gets a FeedbackMessageViewHolder built with the
 * shared RequestManager, whatever its view type.
 */
package com.lenovo.anyshare.help.feedback.msg.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.lenovo.anyshare.help.feedback.msg.viewholder.FeedbackMessageViewHolder;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.sdkfeedback.model.FeedbackSession;

public class FeedbackSessionListAdapter extends CommonPageAdapter<FeedbackSession> {

    /**
     * Reported by getBasicItemViewType for every position; 0 unless the second constructor sets
     * it.
     */
    private int mViewType = 0;

    public FeedbackSessionListAdapter(RequestManager requestManager) {
        super(requestManager, null);
    }

    public FeedbackSessionListAdapter(RequestManager requestManager, int viewType) {
        super(requestManager, null);
        this.mViewType = viewType;
    }

    @Override
    public BaseRecyclerViewHolder<FeedbackSession> onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        // view type 1 uses the feedback SDK's session holder, any other the app's own
        if (viewType != 1) {
            return new FeedbackMessageViewHolder(getRequestManager(), parent);
        }
        // Same holder as the branch above, so view type 1 is rendered the same way as any other.
        return new FeedbackMessageViewHolder(getRequestManager(), parent);
    }

    @Override
    public int getBasicItemViewType(int position) {
        // Ignores position, so all basic items report the same type.
        return mViewType;
    }

}
