/*
 * Handles a tap on a search history chip, which acts only outside delete mode.
 */
package com.talnero.search.fragment.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.talnero.search.bean.base.IChildBean;

class HistoryItemClickListener implements View.OnClickListener {
    final SearchMiddleHistoryHolder holder;
    final ImageView view;
    final IChildBean bean;
    /**
     * Chip index in this bind, counting only history items.
     */
    final int position;

    HistoryItemClickListener(SearchMiddleHistoryHolder holder, ImageView view, IChildBean bean, int position) {
        this.holder = holder;
        this.view = view;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // view is this chip's delete icon, which is GONE outside delete mode, so taps during
        // delete mode are ignored. Otherwise event 630 with the child-info position is sent, then
        // event 301 with the chip index.
        if (view.getVisibility() == View.GONE) {
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.llDeleteContainer.setVisibility(View.GONE);
            holder.handleItemClick(bean.getChildInfo().getPosition(), bean, 630);
            holder.handleItemClick(position, bean, 301);
        }
    }
}
