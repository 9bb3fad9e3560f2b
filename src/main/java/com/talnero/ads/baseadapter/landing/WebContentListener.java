/*
 * Copies each isTop report from the ReportSink into the scroll view's setWebContentOnTop, keeping
 * the two in step.
 */
package com.talnero.ads.baseadapter.landing;

import com.talnero.ads.sharemob.views.ReportSink;

class WebContentListener implements ReportSink.OnTopChangedListener {
    final AdVideoLandingPageActivity activity;

    WebContentListener(final AdVideoLandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTopChanged(final ReportSink reportSink, final boolean isTop) {
        activity.mScrollView.setWebContentOnTop(isTop);
    }
}
