/*
 * View holder for a "view more" style row: it inflates R.layout.xl, hands clicks on one child view
 * to a ViewMoreClickListener built with this holder, and sets the root view's top and bottom
 * margins from dimension resources.
 */
package com.lenovo.anyshare.main.media.holder;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talnero.base.holder.BaseRecyclerViewHolder;

import video.watchit.R;

public class LocalVideoViewMoreViewHolder extends BaseRecyclerViewHolder {
    /**
     * Created after the superclass constructor has run, so the listener is ready before the
     * constructor body attaches it.
     */
    private View.OnClickListener mOnClickListener = new ViewMoreClickListener(this);
    private View mRootView = getView(R.id.aoc);

    public LocalVideoViewMoreViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.xl);
        getView(R.id.b2g).setOnClickListener(this.mOnClickListener);
        Resources resources = getContext().getResources();
        ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) this.mRootView.getLayoutParams();
        // getDimensionPixelSize rounds to whole pixels and keeps a non-zero size at least one
        // pixel.
        marginLayoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.hv);
        marginLayoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.jz);
    }

    @Override
    public boolean isSupportImpTracker() {
        // Returns false for impression tracking on this row.
        return false;
    }
}
