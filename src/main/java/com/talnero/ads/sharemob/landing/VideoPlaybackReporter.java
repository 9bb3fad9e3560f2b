/*
 * Turns playback callbacks into LandPageStats events tagged with the ad's pid, placement id, rid,
 * creative id, source type and format id. Start reports state 1 with the duration, completion
 * reports state 2 with 1, and error reports state -1 with 0. Every callback does nothing when the
 * view control has no ad.
 */
package com.talnero.ads.sharemob.landing;

import funu.LandPageStats;

class VideoPlaybackReporter implements PlaybackCallback {
    
    final LandPageViewControl viewControl;


    VideoPlaybackReporter(LandPageViewControl landpageviewcontrol) {
        super();
        viewControl = landpageviewcontrol;
    }

    @Override
    public void onProgress(int progress) {
        if (viewControl.ad != null) {
            // Progress is forwarded unchanged as a separate progress event, not as a state code.
            LandPageStats.collectVideoProgress(viewControl.context, viewControl.ad.getPid(), viewControl.ad.getPlacementId(), viewControl.ad.getRid(), viewControl.ad.getCreativeId(), viewControl.getSourceType(),
                    progress, viewControl.ad.getFormatId());
        }
    }

    @Override
    public void complete() {
        if (viewControl.ad != null) {
            LandPageStats.collectVideoState(viewControl.context, viewControl.ad.getPid(), viewControl.ad.getPlacementId(),
                    viewControl.ad.getRid(), viewControl.ad.getCreativeId(), viewControl.getSourceType(), 2, 1,
                    viewControl.ad.getFormatId());
        }
    }

    @Override
    public void error() {
        if (viewControl.ad != null) {
            LandPageStats.collectVideoState(viewControl.context, viewControl.ad.getPid(), viewControl.ad.getPlacementId(),
                    viewControl.ad.getRid(), viewControl.ad.getCreativeId(), viewControl.getSourceType(), -1, 0,
                    viewControl.ad.getFormatId());
        }
    }

    @Override
    public void start(int duration) {
        if (viewControl.ad != null) {
            LandPageStats.collectVideoState(viewControl.context, viewControl.ad.getPid(), viewControl.ad.getPlacementId(),
                    viewControl.ad.getRid(), viewControl.ad.getCreativeId(), viewControl.getSourceType(), 1, duration,
                    viewControl.ad.getFormatId());
        }
    }
}
