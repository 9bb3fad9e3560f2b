/*
 * Sends the owning banner's AdsHonor data to the shared AdsHonorReporter, but only when that
 * data's shouldReport returns true.
 */
package com.talnero.ads.sharemob.views;

import funu.AdsHonorReporter;

class AdsHonorReportTask implements Runnable {
    final AdBannerView owner;

    AdsHonorReportTask(AdBannerView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.getAdshonorData().shouldReport()) {
            AdsHonorReporter.getInstance().report(owner.getAdshonorData());
        }
    }
}
