/*
 * Adapts an AdBannerView to ImpressionCallback. The recorded flag is read from and written to the
 * view's impressionRecorded field, and the minimum time, percentage and visible-pixel thresholds
 * come straight from the view's fields. recordImpression passes control to the view's
 * handleImpression.
 */
package com.talnero.ads.sharemob.views;

import android.view.View;

import com.talnero.ads.sharemob.common.ImpressionCallback;

class ImpressionTrackerAdapter implements ImpressionCallback {
    final AdBannerView owner;

    ImpressionTrackerAdapter(AdBannerView owner) {
        this.owner = owner;
    }

    @Override
    public void setImpressionRecorded() {
        this.owner.impressionRecorded = true;
    }

    @Override
    public boolean isImpressionRecorded() {
        return owner.impressionRecorded;
    }

    @Override
    public void recordImpression(View view) {
        owner.handleImpression();
    }

    @Override
    public int getImpressionMinTimeViewed() {
        return this.owner.impressionMinTimeViewed;
    }

    @Override
    public int getImpressionMinPercentageViewed() {
        return this.owner.impressionMinPercentageViewed;
    }

    @Override
    public Integer getImpressionMinVisiblePx() {
        return this.owner.impressionMinVisiblePx;
    }
}
