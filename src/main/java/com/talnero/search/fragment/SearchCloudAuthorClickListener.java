/*
 * Handles a tap on an author card in search results by reporting a click stat with the avatar
 * click area, recording an item-level author click and then opening the author's detail screen.
 * The stats path is built once from the fragment's PVE page, /author/ and the holder's adapter
 * position. It is cloned before each build, so the same path serves as both the stats page and the
 * detail screen's source.
 */
package com.talnero.search.fragment;

import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.profile.AuthorDetailActivity;
import com.talnero.rmi.entity.search.SearchAuthorCard;
import com.talnero.stats.CardContentStats;
import com.talnero.stats.ItemStats;

import funu.StatsReporter;
import com.talnero.base.holder.HolderItemClickListener;
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import funu.PveStatsBuilder;

class SearchCloudAuthorClickListener implements HolderItemClickListener{

    final SearchResultCloudFragment fragment;

    SearchCloudAuthorClickListener(SearchResultCloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHolderChildViewEvent(BaseRecyclerViewHolder holder, int position) {
        // Returns without stats or navigation when the holder, its data or its account is missing.
        if (holder == null || holder.getData() == null) {
            return;
        }
        SearchAuthorCard data = (SearchAuthorCard) holder.getData();
        if (data == null) {
            return;
        }
        SZSubscriptionAccount account = data.getAccount();
        if (account == null) {
            return;
        }
        // Uses the holder's adapter position, not the position argument, for both the path and
        // ItemStats; adapter position 2 yields a path ending in /author/2.
        int index = holder.getAdapterPosition();
        PveStatsBuilder builder = PveStatsBuilder.create(fragment.getPVEPage());
        builder.append("/author");
        builder.append("/");
        builder.append(index  + "");
        ClickStatsBean statsBean = fragment.createContentBean(builder.clone().build());
        statsBean.putExtra("author_id", account.getId());
        statsBean.putExtra("has_follow", String.valueOf((account.isFollowed() ? 1 : 0)));
        statsBean.statsInfo = account.getStatsInfo();
        statsBean.clickArea = CardContentStats.ClickArea.AVATAR.toString();
        StatsReporter.reportClick(statsBean);

        ItemStats.statsAuthorClick(account, String.valueOf(holder.getAdapterPosition()), System.currentTimeMillis());
        // The portal is the fragment's portal prefix with the account id appended, so each author
        // gets its own portal string.
        AuthorDetailActivity.startSubscription(fragment.getActivity(),
                fragment.getPortalPrefix() + account.getId(),
                account.getReferrer(),
                account,
                builder.clone().build());
    }

    @Override
    public void onHolderChildItemEvent(BaseRecyclerViewHolder holder, int position, Object value, int action) {

    }
}
