/*
 * Forwards a tap on a hot search row to the holder as two events for the same bean and child-info
 * position: 301 first, then 630.
 */
package com.talnero.search.fragment.viewholder;

import android.view.View;

import com.talnero.search.bean.base.IChildBean;

class HotItemClickListener implements View.OnClickListener {
    final SearchMiddleHotHolder holder;
    final IChildBean bean;

    HotItemClickListener(SearchMiddleHotHolder holder, IChildBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        holder.handleItemClick(bean.getChildInfo().getPosition(), bean, 301);
        holder.handleItemClick(bean.getChildInfo().getPosition(), bean, 630);
    }
}
