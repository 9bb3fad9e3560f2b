/*
 * Shows up to ten hot search words as ranked rows in the search start list. Each bind clears the
 * container and inflates one row per hot bean among the first ten list entries. Each row gets a
 * rank color, rank text, word, optional type icon and looker count, and is then reported to the
 * item listener. Row taps go through HotItemClickListener back into handleItemClick.
 */
package com.talnero.search.fragment.viewholder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.search.bean.HotWordBean;
import com.talnero.search.bean.MiddlePage;
import com.talnero.search.bean.MiddlePageItem;
import com.talnero.search.bean.base.IChildBean;

import funu.SearchRecTypes;

import java.util.List;

import video.watchit.R;

public class SearchMiddleHotHolder extends BaseRecyclerViewHolder<MiddlePageItem> {

    private final LinearLayout hotContainer;
    /**
     * Rank text colors by list index: three distinct colors for the first three indexes and one
     * shared color for the rest. Its ten entries match the ten-row cap in onBindViewHolder, so
     * indexColor[index] stays in range.
     */
    private final int[] indexColor = new int[]{R.color.f5, R.color.f9, R.color.fe,
            R.color.eg, R.color.eg, R.color.eg, R.color.eg,
            R.color.eg, R.color.eg, R.color.eg};

    public SearchMiddleHotHolder(ViewGroup parent) {
        super(parent, R.layout.kt);
        hotContainer = (LinearLayout) itemView.findViewById(R.id.a8p);
    }

    /**
     * Picks an icon by recommendation type. Three known types each map to a drawable. Any other
     * type, or a bean that is not a hot item, gets null, which leaves the row's icon as the layout
     * inflated it.
     */
    private Drawable getIvIcon(IChildBean data) {
        Drawable iconDrawable = null;
        if (data instanceof MiddlePage.SearchHotItemBean) {
            MiddlePage.SearchHotItemBean bean = (MiddlePage.SearchHotItemBean) data;
            if ((bean).getRecType().equals(SearchRecTypes.REC_TYPE_A)) {
                iconDrawable = ContextCompat.getDrawable(getContext(), R.drawable.agl);
            } else if ((bean).getRecType().equals(SearchRecTypes.REC_TYPE_B)) {
                iconDrawable = ContextCompat.getDrawable(getContext(), R.drawable.agm);
            } else if ((bean).getRecType().equals(SearchRecTypes.REC_TYPE_D)) {
                iconDrawable = ContextCompat.getDrawable(getContext(), R.drawable.agk);
            }
        }
        return iconDrawable;
    }


    protected void handleItemClick(int position, Object data, int eventId) {
        if (getOnHolderItemClickListener() != null) {
            getOnHolderItemClickListener().onHolderChildItemEvent(this, position, data, eventId);
        }
    }

    @Override
    public void onBindViewHolder(MiddlePageItem data) {
        super.onBindViewHolder(data);
        // Null data, null content or an empty list hides the row and collapses it to zero size.
        if (data == null || data.content == null || CollectionUtils.isEmpty(data.content.second)) {
            itemView.setVisibility(View.GONE);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        }

        // Restores size and visibility in case this recycled holder was collapsed for an earlier
        // empty item.
        itemView.setVisibility(View.VISIBLE);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (hotContainer.getChildCount() > 0) {
            hotContainer.removeAllViews();
        }

        List<? extends IChildBean> data1 = data.content.second;

        // Caps the rows at ten; a list of 25 words shows entries 0 to 9.
        int size = Math.min(data1.size(), 10);

        for (int index = 0; index < size; index++) {
            IChildBean bean = data1.get(index);
            // Skipped entries still use up an index, so colors follow list position. If entry 0 is
            // not a hot item, the first row shown gets indexColor[1].
            if (!(bean instanceof MiddlePage.SearchHotItemBean)) {
                continue;
            }
            View view = LayoutInflater.from(getContext()).inflate(R.layout.kk, null);
            TextView tvIndex = (TextView) view.findViewById(R.id.ayp);
            tvIndex.setTextColor(ContextCompat.getColor(getContext(), indexColor[index]));
            HotWordBean.BaseSearchWordBean wordBean = (MiddlePage.SearchHotItemBean) bean;
            // The rank text comes from the bean's mIndex, not from index.
            tvIndex.setText(wordBean.mIndex);

            TextView tvList = (TextView) view.findViewById(R.id.az9);
            tvList.setVisibility(View.VISIBLE);
            tvList.setText(wordBean.getSearchWord());

            ImageView ivIcon = (ImageView) view.findViewById(R.id.a3p);
            Drawable iconDrawable = getIvIcon(bean);
            if (iconDrawable != null) {
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setImageDrawable(iconDrawable);
            }

            TextView tvCount = (TextView) view.findViewById(R.id.azy);
            tvCount.setText(wordBean.mLookerCount);

            view.setOnClickListener(new HotItemClickListener(this, bean));

            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((LinearLayout.LayoutParams) params).bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.j_);
            hotContainer.addView(view, params);

            // Reports event 632 with the bean's child-info position for every row added.
            handleItemClick(bean.getChildInfo().getPosition(), bean, 632);
        }
    }

}
