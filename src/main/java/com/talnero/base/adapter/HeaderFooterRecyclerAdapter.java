package com.talnero.base.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.HolderItemClickListener;

import funu.FeedLoader;

import java.util.List;

/**
 * A list adapter with an optional header row before the items and an optional footer row after
 * them. The header shows while header data is set, the footer while footer data is set; item
 * positions ("basic" positions) are counted without the header.
 */
public abstract class HeaderFooterRecyclerAdapter<T, F> extends BaseRecyclerViewAdapter<T, BaseRecyclerViewHolder<T>> {
    public static final int VIEW_TYPE_HEADER = -1001;
    public static final int VIEW_TYPE_FOOTER = -1002;

    /** Told when an item row has been bound. */
    public interface ItemCallback<T> {
        void onBindBasicItem(BaseRecyclerViewHolder<T> holder, int position);

        /** Told when an item row's view is recycled, after its holder has let go of its data. */
        default void onUnbindBasicItem(BaseRecyclerViewHolder<T> holder) {
        }
    }

    /** Told when the header row has been bound, so the page can wire the header's controls. */
    public interface OnBindHeaderListener {
        void onBindHeader(BaseRecyclerViewHolder holder);
    }

    private Object mHeaderData;
    private HolderItemClickListener mHeaderClickListener;
    private F mFooterData;
    private HolderItemClickListener mFooterClickListener;
    private BaseRecyclerViewHolder mHeaderViewHolder;
    private ItemCallback<T> mOnBindBasicItemListener;
    private OnBindHeaderListener mOnBindHeaderListener;

    public HeaderFooterRecyclerAdapter() {
    }

    public HeaderFooterRecyclerAdapter(RequestManager requestManager, FeedLoader impressionTracker) {
        super(requestManager, impressionTracker);
    }

    public abstract BaseRecyclerViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract BaseRecyclerViewHolder<F> onCreateFooterViewHolder(ViewGroup parent, int viewType);

    public abstract BaseRecyclerViewHolder<T> onCreateBasicItemViewHolder(ViewGroup parent, int viewType);

    public abstract int getBasicItemViewType(int position);

    /** The listener that the header's holder reports its clicks to. */
    public void setHeaderClickListener(HolderItemClickListener listener) {
        mHeaderClickListener = listener;
    }

    /** The listener that the footer's holder reports its clicks to, in place of the items' one. */
    public void setFooterClickListener(HolderItemClickListener listener) {
        mFooterClickListener = listener;
    }

    /** The header row's holder as last bound, or null before the header is bound. */
    public BaseRecyclerViewHolder getHeaderViewHolder() {
        return mHeaderViewHolder;
    }

    public void setOnBindBasicItemListener(ItemCallback<T> listener) {
        mOnBindBasicItemListener = listener;
    }

    public void setOnHeaderBindItemListener(OnBindHeaderListener listener) {
        mOnBindHeaderListener = listener;
    }

    public boolean showHeader() {
        return mHeaderData != null;
    }

    public boolean hasHeader() {
        return showHeader();
    }

    public boolean showFooter() {
        return mFooterData != null;
    }

    private int getHeaderCount() {
        return showHeader() ? 1 : 0;
    }

    public Object getHeaderData() {
        return mHeaderData;
    }

    public void setHeaderData(Object headerData) {
        mHeaderData = headerData;
        notifyDataSetChanged();
    }

    public void removeHeaderData() {
        setHeaderData(null);
    }

    public F getFooterData() {
        return mFooterData;
    }

    public void setFooterData(F footerData) {
        mFooterData = footerData;
        notifyDataSetChanged();
    }

    /** Sets the footer without redrawing; the caller refreshes the list. */
    public void setFooterDataOnly(F footerData) {
        mFooterData = footerData;
    }

    public void setNoFooter() {
        setFooterData(null);
    }

    public int getBasicItemCount() {
        return mItems.size();
    }

    public T getBasicItem(int basicPosition) {
        return getItem(basicPosition);
    }

    /** The item position of an adapter position. */
    public int getBasicPosition(int position) {
        return position - getHeaderCount();
    }

    /** The adapter position of an item position. */
    @Override
    public int getActualPosition(int basicPosition) {
        return basicPosition + getHeaderCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getBasicItemCount() + (showFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showHeader() && position == 0) {
            return VIEW_TYPE_HEADER;
        }
        if (showFooter() && position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }
        return getBasicItemViewType(getBasicPosition(position));
    }

    @Override
    @SuppressWarnings("unchecked")
    public BaseRecyclerViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent, viewType);
        }
        if (viewType == VIEW_TYPE_FOOTER) {
            return (BaseRecyclerViewHolder) onCreateFooterViewHolder(parent, viewType);
        }
        return onCreateBasicItemViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseRecyclerViewHolder<T> holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_HEADER) {
            if (mHeaderClickListener != null) {
                holder.setOnHolderItemClickListener(mHeaderClickListener);
            }
            mHeaderViewHolder = holder;
            ((BaseRecyclerViewHolder<Object>) (BaseRecyclerViewHolder) holder).onBindViewHolder(mHeaderData);
            if (mOnBindHeaderListener != null) {
                mOnBindHeaderListener.onBindHeader(holder);
            }
        } else if (viewType == VIEW_TYPE_FOOTER) {
            holder.setOnHolderItemClickListener(mFooterClickListener != null ? mFooterClickListener : mItemClickListener);
            ((BaseRecyclerViewHolder<F>) (BaseRecyclerViewHolder) holder).onBindViewHolder(mFooterData);
        } else {
            onBindBasicItemView(holder, getBasicPosition(position));
        }
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<T> holder, int position, List<Object> payloads) {
        onViewStatusChanged(holder, position, payloads);
    }

    /**
     * A bind that carries payloads (what changed in the row); by default the row is bound whole,
     * as a bind without them.
     */
    protected void onViewStatusChanged(BaseRecyclerViewHolder<T> holder, int position, List payloads) {
        onBindViewHolder(holder, position);
    }

    protected void onBindBasicItemView(BaseRecyclerViewHolder<T> holder, int position) {
        holder.setOnHolderItemClickListener(mItemClickListener);
        holder.onBindViewHolder(getBasicItem(position));
        if (mImpressionTracker != null && holder.isSupportImpTracker()) {
            mImpressionTracker.addView(holder.itemView, holder);
        }
        if (mOnBindBasicItemListener != null) {
            mOnBindBasicItemListener.onBindBasicItem(holder, position);
        }
    }

    @Override
    public void onViewRecycled(BaseRecyclerViewHolder<T> holder) {
        super.onViewRecycled(holder);
        int viewType = holder.getItemViewType();
        if (viewType != VIEW_TYPE_HEADER && viewType != VIEW_TYPE_FOOTER && mOnBindBasicItemListener != null) {
            mOnBindBasicItemListener.onUnbindBasicItem(holder);
        }
    }
}
