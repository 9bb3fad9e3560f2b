/*
 * Reports a show event for each account card bound in the follow dialog's list, but only for cards
 * that the fragment's state info allows. It reads the fragment's mStateInfo and activity, so it
 * must be built with the dialog fragment that owns the adapter.
 */
package com.renvelix.main.home.subs.feed;

import com.renvelix.main.home.subs.adapter.SubFeedFollowDialogAdapter;
import com.renvelix.main.home.subs.model.AccountCard;
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.stats.ItemStats;

import funu.StatsReporter;
import funu.PveStatsBuilder;

class FollowAdapterBindListener implements SubFeedFollowDialogAdapter.BasicItemBindListener {

    final SubsFeedFollowDialogFragment fragment;

    FollowAdapterBindListener(SubsFeedFollowDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBindBasicItem(BaseRecyclerViewHolder<AccountCard> holder, int position) {
        PveStatsBuilder builder = PveStatsBuilder.create("/m_subs");
        AccountCard card = holder.getData();
        // A card with no account, or whose id showCard rejects, is bound without any report.
        if (card.getAccount() != null
                && fragment.mStateInfo.showCard(card.getAccount().getId())) {
            ClickStatsBean statsData = new ClickStatsBean(fragment.getActivity());
            // The page path comes from a clone of the base "/m_subs" builder with "/pop/unfollow"
            // appended.
            PveStatsBuilder pageBuilder = builder.clone();
            pageBuilder.append("/pop/unfollow");
            statsData.pveCur = pageBuilder.build();
            statsData.addExtra("author_id", card.getAccount().getId());
            statsData.page = "m_subs";
            // Falls back to the NETWORK name when the card carries no load source.
            statsData.loadSource = card.getLoadSource() != null ? card.getLoadSource().name() : LoadSource.NETWORK.name();
            StatsReporter.reportShow(statsData);
            // Item stats get the account, the card position and the current time in milliseconds.
            ItemStats.reportShow(card.getAccount(), card.getPosition(), System.currentTimeMillis());
        }
    }
}
