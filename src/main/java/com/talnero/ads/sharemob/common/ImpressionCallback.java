package com.talnero.ads.sharemob.common;

import android.view.View;

/**
 * What an impression tracker asks of a tracked ad view: how long, how much of it and how many
 * pixels must be seen before its show counts, whether its show is recorded, and the recording.
 */
public interface ImpressionCallback {
    void setImpressionRecorded();

    boolean isImpressionRecorded();

    void recordImpression(View view);

    int getImpressionMinTimeViewed();

    int getImpressionMinPercentageViewed();

    Integer getImpressionMinVisiblePx();
}
