/*
 * Handles a child-view tap on an account card in the follow dialog by reporting click stats and
 * then opening the account action through SocialNavigator. Only event type 20134 is acted on. Any
 * other type, a detached fragment, non-AccountCard data or a card with no account ends the call
 * with nothing reported.
 */
package com.renvelix.main.home.subs.feed;

import com.renvelix.main.home.subs.model.AccountCard;
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.stats.ItemStats;

import funu.SocialNavigator;
import funu.StatsReporter;

class FollowChildViewListener implements HolderItemClickListener {

    final SubsFeedFollowDialogFragment fragment;

    FollowChildViewListener(SubsFeedFollowDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHolderChildItemEvent(BaseRecyclerViewHolder holder, int index, Object message, int eventType) {

    }

    @Override
    public void onHolderChildViewEvent(BaseRecyclerViewHolder holder, int eventType) {
        if (eventType != 20134 || fragment.getActivity() == null || !(holder.getData() instanceof AccountCard)) {
            return;
        }
        AccountCard data = (AccountCard) holder.getData();
        SZSubscriptionAccount account = data.getAccount();
        if (account == null) {
            return;
        }

        //统计信息
        ClickStatsBean statsData = new ClickStatsBean(fragment.getActivity());
        statsData.contentType = account.getType();
        statsData.page = fragment.getStatsPageWithAppendId(account.getId());
        // The stats id is the card position plus "-x", so position 3 gives "3-x".
        String statsId = data.getPosition() + "-x";

        statsData.pveCur = "/m_subs/pop/unfollow";
        statsData.clickArea = "avatar";
        statsData.addExtra("author_id", account.getId());
        // has_follow is "1" when the account is followed, otherwise "0".
        statsData.addExtra("has_follow", (account.isFollowed() ? "1" : "0"));
        StatsReporter.reportClick(statsData);

        ItemStats.reportClick(account, statsId, System.currentTimeMillis());

        // Navigation happens only after both click reports have been sent.
        SocialNavigator socialNavigator = new SocialNavigator();
        // Passes the fragment's stats page and the account referrer, with the same pve path the
        // click report used.
        socialNavigator.showAccountAction(fragment.getActivity(), account, fragment.getStatsPage(), account.getReferrer(), "/m_subs/pop/unfollow");

    }
}
