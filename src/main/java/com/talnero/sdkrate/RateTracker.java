package com.talnero.sdkrate;

import android.content.Context;

/**
 * The rating dialog's host side: records the rating's result and opens the feedback that a low
 * rating leads to.
 */
public interface RateTracker {
    void trackRate(String popupUrl, String operationPerformed, String operateAfter, String[] selectedCategory,
                   String textContent, String source, Integer score, String platform);

    void launchRate(Context context, String scene, int timeout, String cancelText, String appId, String ratedPopupUrl);
}
