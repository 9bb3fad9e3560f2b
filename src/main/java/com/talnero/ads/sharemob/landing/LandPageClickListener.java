/*
 * Handles clicks on land-page controls and picks the action by view id. wy and x2 close the page.
 * wu opens the offline guide when there is no network, and otherwise sends the ad click and
 * notifies the download helper. wt schedules the view control's task after 1000 ms, makes the
 * action view clickable again and resumes the video. wv and wx send the ad click, and wx also
 * makes the action view unclickable.
 */
package com.talnero.ads.sharemob.landing;

import android.view.View;

import funu.AdDownloadHelper;

import com.talnero.ads.sharemob.offline.OfflineNetGuideLauncher;
import com.talnero.ads.utils.NetworkStateUtils;

import video.watchit.R;

class LandPageClickListener implements android.view.View.OnClickListener {

    final LandPageViewControl viewControl;

    LandPageClickListener(LandPageViewControl landpageviewcontrol) {
        viewControl = landpageviewcontrol;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.wy && id != R.id.x2) {
            if (id == R.id.wu) {
                // The network check comes before the null-ad check, so the offline guide can open
                // even when no ad is set.
                if (!NetworkStateUtils.isNetworkConnected(viewControl.contextRef.get())) {
                    OfflineNetGuideLauncher.startGuideActivity(viewControl.contextRef.get(), viewControl.ad);
                } else if (viewControl.ad != null) {
                    viewControl.ad.handleClick(view.getContext(), "landpage", viewControl.isMiddle, true, -1);
                    AdDownloadHelper.notifyFinish(viewControl.ad.getAdId());
                }
            } else if (id == R.id.wt) {
                LandPageViewControl.scheduleTask(viewControl, 1000L);
                viewControl.actionView.setClickable(true);
                // play(-1) is only called when a video controller exists. The rescheduling and
                // clickable change happen either way.
                if (viewControl.videoController != null)
                    viewControl.videoController.play(-1);
            } else if (id == R.id.wv || id == R.id.wx) {
                if (id == R.id.wx)
                    viewControl.actionView.setClickable(false);
                if (viewControl.ad != null)
                    viewControl.ad.handleClick(view.getContext(), "landpage", viewControl.isMiddle, true, -1);
            }
        } else {
            viewControl.close();
        }
    }
}
