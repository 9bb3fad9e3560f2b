/*
 * Search-history row that shows the bean's search word with a history icon and a delete button
 * wired to SearchHistoryClickListener.
 */
package com.talnero.search.fragment.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.talnero.search.bean.HotWordBean;
import com.talnero.search.bean.MiddlePage;

import video.watchit.R;

public class SearchHistoryViewHolder extends SearchItemViewHolder<MiddlePage.BaseMiddlePageBean> {

    public SearchHistoryViewHolder(ViewGroup parent) {
        super(parent);
        View deleteBtn = getView(R.id.ny);
        // The overridable visibility is read during construction, so a subclass override runs
        // before that subclass's own fields are set.
        deleteBtn.setVisibility(getDeleteBtnVisible());
        deleteBtn.setOnClickListener(new SearchHistoryClickListener(this));
    }

    protected int getDeleteBtnVisible() {
        return View.VISIBLE;
    }

    @Override
    protected int getIconRes() {
        return R.drawable.agh;
    }

    @Override
    protected String getText(MiddlePage.BaseMiddlePageBean baseMiddlePageBean) {
        // The bean must be a BaseSearchWordBean, or the cast throws.
        return ((HotWordBean.BaseSearchWordBean) baseMiddlePageBean).getSearchWord();
    }

}
