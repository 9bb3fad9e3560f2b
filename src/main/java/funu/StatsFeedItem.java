/*
 * Combines an adapter item callback with a holder click listener, and adds getters for the stats
 * page and the two PVE names.
 */
package funu;

import com.talnero.base.adapter.HeaderFooterRecyclerAdapter;
import com.talnero.base.holder.HolderItemClickListener;

public interface StatsFeedItem<T> extends HeaderFooterRecyclerAdapter.ItemCallback<T>, HolderItemClickListener<Object> {
    /**
     * 统计子页面
     */
    String getStatsPage();

    /**
     * 当前activity的PVE 流程
     */
    String getPVEPage();

    /**
     * 当前fragment的PVE 流程
     */
    String getPVECur();
}
