/*
 * Turns a menu item click into a call on the owning fragment. The listener holds the menu source,
 * portal, view holder and card it was built with, and passes them to handleMenuClick together with
 * the clicked action and item.
 */
package com.talnero.video.stagger;

import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.menu.ActionMenuItemBean;

import funu.ItemMenuHelper;
import funu.PveStatsBuilder;

class MenuClickListener implements ItemMenuHelper.OnMenuItemClickListener {
    final BaseStaggerFeedFragment fragment;
    final PveStatsBuilder menuSource;
    final String portal;
    final BaseRecyclerViewHolder holder;
    final SZContentCard card;

    MenuClickListener(BaseStaggerFeedFragment fragment, PveStatsBuilder menuSource, String portal, BaseRecyclerViewHolder holder, SZContentCard card) {
        this.fragment = fragment;
        this.menuSource = menuSource;
        this.portal = portal;
        this.holder = holder;
        this.card = card;
    }

    /**
     * Holds no logic of its own, so any change in click behaviour belongs in the fragment's
     * handleMenuClick.
     */
    @Override
    public void onMenuItemClick(ActionMenuItemBean actionMenuItemBean, SZItem item) {
        this.fragment.handleMenuClick(this.menuSource, this.portal, this.holder, this.card, actionMenuItemBean, item);
    }
}
