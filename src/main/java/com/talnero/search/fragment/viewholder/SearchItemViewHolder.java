/*
 * Base row for search word lists. Subclasses supply the icon resource and the text for a bean; the
 * constructor sets the icon and routes row clicks to SearchItemClickListener, and each bind writes
 * getText into the title.
 */
package com.talnero.search.fragment.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.core.utils.ui.ClickUtils;

import video.watchit.R;

public abstract class SearchItemViewHolder<T> extends BaseRecyclerViewHolder<T> {
    protected TextView mTitleView;
    protected ImageView mSearchIcon;

    public SearchItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.os);
        mTitleView = getView(R.id.apm);
        mSearchIcon = getView(R.id.apb);
        // getIconRes is called from this constructor, so a subclass override runs before that
        // subclass's own fields are set.
        ClickUtils.setIcon(mSearchIcon, getIconRes());
        itemView.setOnClickListener(new SearchItemClickListener(this));
    }

    protected abstract int getIconRes();

    protected void handleItemClick(View view) {
        if (getOnHolderItemClickListener() != null) {
            // Reports the click as child event 301, and only when a click listener has been set.
            getOnHolderItemClickListener().onHolderChildViewEvent(this, 301);
        }
    }

    protected abstract String getText(T bean);

    @Override
    public void onBindViewHolder(T t) {
        super.onBindViewHolder(t);
        mTitleView.setText(getText(t));
    }
}
