/*
 * Shows search history as word chips in a flow layout, with a delete mode for removing them. Each
 * bind rebuilds the chips and attaches listener objects that hold this holder and change ivDelete,
 * llDeleteContainer and the chips directly. Delete mode is on while ivDelete is hidden and the
 * chips show their own delete icons. Binding and cancelling turn it off fully, while confirming
 * delete-all or removing the last chip resets only the header. Events leave through
 * handleItemClick to the item listener.
 */
package com.talnero.search.fragment.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.search.bean.MiddlePage;
import com.talnero.search.bean.MiddlePageItem;
import com.talnero.search.bean.base.IChildBean;
import com.talnero.widget.flowlayout.FlowLayout;

import java.util.List;

import video.watchit.R;

public class SearchMiddleHistoryHolder extends BaseRecyclerViewHolder<MiddlePageItem> {
    /**
     * Header icon that enters delete mode; it is visible while delete mode is off.
     */
    final ImageView ivDelete;
    /**
     * Row holding the delete-all and cancel texts, shown only in delete mode.
     */
    final LinearLayout llDeleteContainer;
    final FlowLayout historyFlowLayout;

    private final TextView tvDeleteAll;
    private final TextView tvCancel;

    public SearchMiddleHistoryHolder(ViewGroup parent) {
        super(parent, R.layout.ks);
        historyFlowLayout = (FlowLayout) itemView.findViewById(R.id.uu);
        historyFlowLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ivDelete = (ImageView) itemView.findViewById(R.id.a3d);
        tvDeleteAll = (TextView) itemView.findViewById(R.id.ays);
        tvCancel = (TextView) itemView.findViewById(R.id.ay7);
        llDeleteContainer = (LinearLayout) itemView.findViewById(R.id.nz);
        ivDelete.setVisibility(View.VISIBLE);
        llDeleteContainer.setVisibility(View.GONE);
    }

    private void bindSearchHistoryHeaderDataToView() {
        ivDelete.setOnClickListener(new HistoryDeleteIconClickListener(this));
        tvDeleteAll.setOnClickListener(new DeleteAllClickListener(this));
        tvCancel.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * Each pass empties the flow first, so a recycled holder never keeps chips from an earlier
     * item.
     */
    private void bindSearchHistoryItemDataToView(final List<? extends IChildBean> wordBeanList) {
        itemView.setVisibility(View.VISIBLE);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (historyFlowLayout.getChildCount() > 0) {
            historyFlowLayout.removeAllViews();
        }

        // Counts only rendered history chips, so beans of other types neither get a chip nor
        // advance the count. With a hot bean between two history beans, the history beans get
        // positions 0 and 1.
        int position = 0;
        for (IChildBean iChildBean : wordBeanList) {
            if (!(iChildBean instanceof MiddlePage.SearchHistoryItemBean)) {
                continue;
            }

            // The chip layout root must be a LinearLayout, because setDeleteItemVisible casts each
            // child to one.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.kr, null);
            TextView word = (TextView) view.findViewById(R.id.az7);
            word.setMaxWidth(getContext().getResources().getDimensionPixelSize(R.dimen.gr));

            ImageView ivDelete = (ImageView) view.findViewById(R.id.a3c);
            MiddlePage.SearchHistoryItemBean bean = (MiddlePage.SearchHistoryItemBean) iChildBean;
            word.setText(bean.getSearchWord());
            view.setOnClickListener(new HistoryItemClickListener(this, ivDelete, iChildBean, position));

            ivDelete.setOnClickListener(new HistoryDeleteClickListener(this, view, iChildBean));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getContext().getResources().getDimensionPixelSize(R.dimen.kc));
            params.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.gd);
            params.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.gd);
            historyFlowLayout.addView(view, params);

            // Reports event 631 for each chip as it is bound, with the chip position.
            handleItemClick(position, iChildBean, 631);
            position++;
        }
    }

    /**
     * Applies one delete-mode state to all current chips: the visibility goes to each chip's
     * R.id.a3c icon, the given paddings go to its sides, and R.dimen.md goes to top and bottom.
     */
    final void setDeleteItemVisible(int visibility, int leftPadding, int rightPadding) {
        int childCount = historyFlowLayout.getChildCount();
        for (int index = 0; index < childCount; index++) {
            LinearLayout currentLayout = (LinearLayout) historyFlowLayout.getChildAt(index);
            currentLayout.setPadding(leftPadding, getContext().getResources().getDimensionPixelSize(R.dimen.md), rightPadding, getContext().getResources().getDimensionPixelSize(R.dimen.md));
            currentLayout.invalidate();
            View deleteHistoryView = currentLayout.findViewById(R.id.a3c);
            deleteHistoryView.setVisibility(visibility);
        }
    }

    /**
     * Without an item listener, every event is dropped.
     */
    protected void handleItemClick(int position, Object data, int eventId) {
        if (getOnHolderItemClickListener() != null) {
            getOnHolderItemClickListener().onHolderChildItemEvent(this, position, data, eventId);
        }
    }

    @Override
    public void onBindViewHolder(MiddlePageItem data) {
        super.onBindViewHolder(data);
        // Null data, null content or an empty list hides the row and collapses it to zero size, so
        // the list shows no gap.
        if (data == null || data.content == null || CollectionUtils.isEmpty(data.content.second)) {
            itemView.setVisibility(View.GONE);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        }

        // Resets to normal mode before rebuilding, so a holder recycled while in delete mode comes
        // back with plain chips.
        ivDelete.setVisibility(View.VISIBLE);
        llDeleteContainer.setVisibility(View.GONE);
        bindSearchHistoryHeaderDataToView();
        bindSearchHistoryItemDataToView(data.content.second);
    }
}
