/*
 * Footer row for the middle search page with an expand switch icon. A click anywhere on the row
 * goes to a SearchFooterClickListener for this holder, and binding leaves the icon unchanged.
 */
package com.talnero.search.fragment.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.search.bean.MiddlePage;

import video.watchit.R;

public class SearchFooterViewHolder extends BaseRecyclerViewHolder<MiddlePage.BaseMiddlePageBean> {
    private ImageView mSwitch;

    public SearchFooterViewHolder(ViewGroup parent) {
        super(parent, R.layout.op);
        mSwitch = getView(R.id.a1z);
        getConvertView().setOnClickListener(new SearchFooterClickListener(this));
    }

    /**
     * Picks one of two drawables by the flag; only this method changes the icon.
     */
    public void updateExpandSwitch(boolean isExpand) {
        mSwitch.setImageResource(isExpand
                ? R.drawable.agi
                : R.drawable.agj
        );
    }

    @Override
    public void onBindViewHolder(MiddlePage.BaseMiddlePageBean baseMiddlePageBean) {
        super.onBindViewHolder(baseMiddlePageBean);
    }
}
