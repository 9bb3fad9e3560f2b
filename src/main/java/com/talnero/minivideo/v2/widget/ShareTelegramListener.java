/*
 * Click handler for a PlayEndView's share button. It first calls cancel on the end view, then asks
 * the end view's callback to share with ShareType.Telegram. It then reports a click stats event
 * with the Telegram share path and the item's share URL, if the callback supplies a stats builder.
 */
package com.talnero.minivideo.v2.widget;

import android.view.View;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.entity.item.SZItem;

import funu.PveStatsBuilder;
import funu.StatsReporter;

final class ShareTelegramListener implements View.OnClickListener {

    final PlayEndView endView;
    final SZItem item;

    ShareTelegramListener(PlayEndView endView, SZItem item) {
        this.endView = endView;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        this.endView.cancel();
        PlayEndCallback callback = this.endView.mCallback;
        if (callback != null) {
            callback.onEndViewShareClick(ShareType.Telegram);
        }

        // mCallback is read again after the share call, so if that call cleared it, no stats are
        // reported.
        callback = this.endView.mCallback;
        if (callback != null) {
            PveStatsBuilder builder = callback.getStatsBuilder();
            if (builder != null) {
                ClickStatsBean bean = new ClickStatsBean(this.endView.getContext());
                builder.setPath("/complete_share/telegram");
                bean.pveCur = builder.build();
                bean.putExtra("share_url", this.item.getShareUrl());
                StatsReporter.report(bean);
            }
        }

    }
}
