/*
 * View holder for a list row that shows a fixed tip text. It uses its own layout and sets a top
 * margin and a height taken from dimension resources.
 */
package com.lenovo.anyshare.main.media.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnero.base.holder.BaseRecyclerViewHolder;

import video.watchit.R;

public class LocalVideoOfflineTipViewHolder extends BaseRecyclerViewHolder {
    /**
     * Field initializers run after the superclass constructor has inflated R.layout.xk, so getView
     * can already find these views.
     */
    private View mRootView = getView(R.id.aoc);
    private TextView mTip = ((TextView) getView(R.id.awh));

    public LocalVideoOfflineTipViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.xk);
        this.mTip.setText(R.string.a0s);
        ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) this.mRootView.getLayoutParams();
        // getDimension returns a float and the cast drops the fraction, so the margin and the
        // height are rounded down to whole pixels.
        marginLayoutParams.topMargin = (int) this.mRootView.getResources().getDimension(R.dimen.mm);
        marginLayoutParams.height = (int) this.mRootView.getResources().getDimension(R.dimen.l3);
    }

    @Override
    public boolean isSupportImpTracker() {
        // Returns false for impression tracking on this row.
        return false;
    }
}
