/*
 * Section header for the middle search page with a title, a top divider and a delete-all button.
 * The divider shows on every row but position 0. The title comes from the constructor's resource
 * id when it is positive; otherwise the layout's own text stays.
 */
package com.talnero.search.fragment.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.search.bean.MiddlePage;

import video.watchit.R;

public class SearchHotHeaderViewHolder extends BaseRecyclerViewHolder<MiddlePage.BaseMiddlePageBean> {
    private TextView mHeaderText;
    private View mTopLine;
    private ImageView mBtnDeleteAll;

    public SearchHotHeaderViewHolder(ViewGroup parent) {
        this(parent, 0);
    }

    /**
     * The button is shown and given a new SearchHotHeaderClickListener only when the flag is true;
     * false hides it and clears the listener.
     */
    public void setDeleteBtnStatus(boolean isEmpty) {
        mBtnDeleteAll.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        SearchHotHeaderClickListener listener = isEmpty
                ? new SearchHotHeaderClickListener(this)
                : null;
        mBtnDeleteAll.setOnClickListener(listener);
    }

    public void setTopLineVisibility(int visibility) {
        if (mTopLine.getVisibility() == visibility) {
            return;
        }
        mTopLine.setVisibility(visibility);
    }

    public SearchHotHeaderViewHolder(ViewGroup parent, int textRes) {
        super(parent, R.layout.oq);
        mHeaderText = getView(R.id.az6);
        if (textRes > 0) {
            mHeaderText.setText(textRes);
        }
        mTopLine = getView(R.id.axi);
        mBtnDeleteAll = getView(R.id.gh);
    }

    @Override
    public void onBindViewHolder(MiddlePage.BaseMiddlePageBean baseMiddlePageBean) {
        super.onBindViewHolder(baseMiddlePageBean);
        // Position 0 hides the top line and any other position shows it; NO_POSITION, which is -1,
        // also shows it.
        int position = getAdapterPosition();
        setTopLineVisibility(
                position == 0
                        ? View.GONE
                        : View.VISIBLE
        );
    }
}
