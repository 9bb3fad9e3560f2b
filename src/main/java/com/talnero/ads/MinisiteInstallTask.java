package com.talnero.ads;

import android.text.TextUtils;

import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.AppInstallInfo;

import funu.TaskBase;

final class MinisiteInstallTask extends TaskBase.NamedTask {
    final ApkDirObserver.AppInfo adInfo;

    MinisiteInstallTask(String name, ApkDirObserver.AppInfo adInfo) {
        super(name);
        this.adInfo = adInfo;
    }

    @Override
    public void execute() {
        // Only ad-portal installs are updated; other portals leave the database untouched.
        if ("ad".equals(adInfo.portal)) {
            AppInstallInfo minisiteInstallInfo;
            // Without a campaign id the row is found by package alone; otherwise by campaign and
            // package.
            if (TextUtils.isEmpty(adInfo.campaignId)) {
                minisiteInstallInfo = AdDatabase.getInstance(ContextHolder.getContext()).getInstallInfo(adInfo.packageName);
            } else {
                minisiteInstallInfo = AdDatabase.getInstance(ContextHolder.getContext()).getInstallInfoByCampaign(adInfo.campaignId, adInfo.packageName);
            }
            // If no install row exists, nothing is created.
            if (minisiteInstallInfo != null) {
                minisiteInstallInfo.slotId = adInfo.slotId;
                minisiteInstallInfo.source = "minisite";
                minisiteInstallInfo.description = adInfo.description;
                minisiteInstallInfo.shortTitle = adInfo.shortTitle;
                // The boolean is stored as its string form, "true" or "false".
                minisiteInstallInfo.putExtra("p2p_install", "" + adInfo.p2pInstall);
                // The row is written back under the campaign id and package it was read with, not
                // the ones from adInfo.
                AdDatabase.getInstance(ContextHolder.getContext()).updateInstallInfo(minisiteInstallInfo.campaignId, minisiteInstallInfo.packageName,
                        minisiteInstallInfo.slotId, minisiteInstallInfo.source, minisiteInstallInfo.description,
                        minisiteInstallInfo.shortTitle, minisiteInstallInfo.extras);
            }
        }
    }
}
