/*
 * Runnable that reports one playback result event, adding to the stats parameters the edge server
 * address stored in AppContext for this request.
 */
package funu;

import java.util.HashMap;

import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;

class EdgeServerStatsTask implements Runnable {
    final PlaybackStats info;
    final VideoRequest request;

    EdgeServerStatsTask(VideoRequest videoRequest, PlaybackStats playbackStats) {
        this.request = videoRequest;
        this.info = playbackStats;
    }

    @Override
    public void run() {
        String str = (String) AppContext.getObject("serveraddr_" + this.request.requestId);
        HashMap params = PlaybackStatsHelper.collectParams(this.info);
        params.put("edge_server", str);
        // The event name has no separator, so playlist id "7" yields "Video_7ResultSimple".
        StatsReporter.onEvent(AppContext.getContext(), "Video_" + this.info.getPlaylistId() + "ResultSimple", params);
    }
}
