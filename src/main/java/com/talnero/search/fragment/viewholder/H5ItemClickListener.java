/*
 * Opens the web page for a search result card and reports the tap under the
 * /SearchResultonline/Feed/Content page. The URL is read from the holder's mH5Url at tap time,
 * while the reported card is the one captured when this listener was made.
 */
package com.talnero.search.fragment.viewholder;

import android.view.View;

import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;

import funu.H5Launcher;
import funu.PveStatsBuilder;
import funu.StatsReporter;

class H5ItemClickListener implements View.OnClickListener {
    final SearchResultH5ViewHolder holder;
    final SZContentCard bean;

    H5ItemClickListener(SearchResultH5ViewHolder holder, SZContentCard card) {
        this.holder = holder;
        this.bean = card;
    }

    @Override
    public void onClick(View v) {
        H5Launcher.launch(holder.getContext(), holder.mH5Url, "");

        PveStatsBuilder builder =  PveStatsBuilder.create();
        builder.setPage("/SearchResultonline/Feed/Content");
        SZCard card = bean;
        StatsReporter.reportCard(builder, card, card.getCardType(), "", "", "", "", "", "");
    }
}
