/*
 * Reports an author show event when an author card is bound in the search results author list. The
 * account id is checked against the fragment's mShowedAuthors collection and added after
 * reporting. Each author is therefore reported once for as long as its id stays there, even when
 * rebinding happens on scroll.
 */
package com.talnero.search.fragment;

import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.rmi.entity.search.SearchAuthorCard;
import com.talnero.search.fragment.adapter.SearchInnerAuthorListAdapter;
import com.talnero.stats.ItemStats;

import funu.StatsReporter;
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import funu.PveStatsBuilder;

class SearchCloudAuthorBindListener implements SearchInnerAuthorListAdapter.BindBasicItemListener {

    final SearchResultCloudFragment fragment;

    SearchCloudAuthorBindListener(SearchResultCloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBindBasicItem(BaseRecyclerViewHolder holder, int position) {
        // Holders with no data or no account are skipped, and nothing is added to mShowedAuthors
        // for them.
        SearchAuthorCard data = (SearchAuthorCard) holder.getData();
        if (data == null) {
            return;
        }
        SZSubscriptionAccount account = data.getAccount();
        if (account == null) {
            return;
        }


        if (fragment.mShowedAuthors.contains(account.getId())) {
            return;
        }

        // The path is the fragment's PVE page followed by /author/ and the bind position; position
        // 4 gives a path ending in /author/4.
        PveStatsBuilder builder = PveStatsBuilder.create(fragment.getPVEPage());
        builder.append("/author");
        builder.append("/");
        builder.append(position + "");
        ClickStatsBean statsBean = fragment.createContentBean(builder.build());
        statsBean.putExtra("author_id", account.getId());
        // has_follow is sent as the string 1 or 0.
        statsBean.putExtra("has_follow", String.valueOf((account.isFollowed() ? 1 : 0)));
        statsBean.statsInfo = account.getStatsInfo();
        StatsReporter.reportShow(statsBean);

        // The id is added only after the show report, so if reporting throws, the author is not
        // marked as shown.
        fragment.mShowedAuthors.add(account.getId());

        ItemStats.statsAuthorShow(account, String.valueOf(position), System.currentTimeMillis());
    }

}
