/*
 * While the land page is playing, each run schedules the view control's task again 100 ms later;
 * once playback stops, the chain ends.
 */
package com.talnero.ads.sharemob.landing;

class AutoScrollTask implements Runnable {
    
    final LandPageViewControl viewControl;


    AutoScrollTask(LandPageViewControl landpageviewcontrol) {
        super();
        viewControl = landpageviewcontrol;
    }

    @Override
    public void run() {
        if(viewControl.isPlaying) {
            LandPageViewControl.scheduleTask(viewControl, 100L);
        }
    }
}
