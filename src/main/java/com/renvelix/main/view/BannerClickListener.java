/*
 * Click handler for the image banner. It opens the item's action through H5Launcher with source
 * "from_home", then reports a click at /share_home/activity/<id> with source "other", and it
 * leaves the popup open.
 */
package com.renvelix.main.view;

import android.view.View;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;

import funu.H5Launcher;
import funu.HomeActivityConfig;
import funu.StatsReporter;

class BannerClickListener implements View.OnClickListener {
    final FloatingBannerPopup banner;
    final HomeActivityConfig item;

    BannerClickListener(FloatingBannerPopup banner, HomeActivityConfig item) {
        this.banner = banner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        H5Launcher.launch(banner.context, item.getAction(), "from_home", null, "");

        ClickStatsBean clickStats = new ClickStatsBean(banner.context);
        clickStats.path = "/share_home" + "/activity" + "/" + item.getId();
        clickStats.source = "other";
        StatsReporter.reportClick(clickStats);
    }
}
