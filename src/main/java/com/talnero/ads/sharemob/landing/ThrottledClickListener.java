/*
 * Sends the ad click from the land page, or from "middle" when isMiddle is set, but drops any
 * click that comes less than one second after the last accepted one.
 */
package com.talnero.ads.sharemob.landing;

import android.view.View;

class ThrottledClickListener implements android.view.View.OnClickListener {
    
    final LandPageViewControl viewControl;
    /**
     * -1 means no click has been accepted yet, so the first click always goes through.
     */
    long lastClickTime;


    ThrottledClickListener(LandPageViewControl landpageviewcontrol) {
        super();
        viewControl = landpageviewcontrol;
        lastClickTime = -1L;
    }

    @Override
    public void onClick(View view) {
        // Ignore repeated clicks within one second
        if(lastClickTime != -1L && Math.abs(System.currentTimeMillis() - lastClickTime) < 1000L) {
            return;
        }
        if(viewControl.ad != null) {
            viewControl.ad.handleClick(view.getContext(), viewControl.isMiddle ? "middle" : "landpage", viewControl.isMiddle, true, -1);
        }
        // The time is recorded even when ad is null, so a click with no ad still starts a new
        // one-second window.
        lastClickTime = System.currentTimeMillis();
    }
}
