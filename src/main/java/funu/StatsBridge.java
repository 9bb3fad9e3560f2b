/*
 * Implements ActivityStatsCallback by routing activity stats onward. Plain, item and video events
 * go to RemoteStats, and video events also go to VideoStats. Stats records go to ItemStats and to
 * user-activity timing. RemoteStats calls are wrapped so their exceptions do not reach the caller,
 * and openVimeoVideo opens a web page for a video in WebClientActivity when VimeoConfig allows it.
 */
package funu;

import android.content.Context;
import android.content.Intent;

import com.lenovo.anyshare.main.stats.bean.StatsRecord;
import com.talnero.base.activity.ActivityStatsCallback;
import com.talnero.hybrid.ui.deprecated.WebClientActivity;
import com.talnero.rmi.RemoteStats;
import com.talnero.stats.ItemStats;
import com.talnero.stats.UserActiveStats;
import com.talnero.stats.VideoStats;

final class StatsBridge implements ActivityStatsCallback {
    StatsBridge() {
    }

    @Override
    public void reportEvent(String event) {
        try {
            // Exceptions are dropped silently here, while the item and video paths print a stack
            // trace.
            RemoteStats.reportEvent(event);
        } catch (Exception unused) {
        }
    }

    @Override
    public void reportVideoEvent(String event, String pveCur, String contentId, String portal, String type, String provider, String referrer, String action, String extras, int position) {
        // Only the fixed prefix, pveCur, content id, portal, type and provider are forwarded here;
        // the event name, action, extras and position are not used.
        VideoStats.reportVideo("Video_", pveCur, contentId, portal, type, provider);
        try {
            RemoteStats.reportVideo(contentId, referrer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportStats(StatsRecord statsRecord) {
        ItemStats.onStats(statsRecord);
        // Activity time is taken from the record's start time.
        UserActiveStats.reportUserActiveByTime(statsRecord.getStartTime());
    }

    @Override
    public void reportItemEvent(String event, String pveCur, String contentId, String portal, String type, String action, String extras, int position) {
        try {
            RemoteStats.reportItem("item", pveCur, contentId, portal, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
    }

    @Override
    public void openVimeoVideo(Context context, String videoId) {
        // When disabled, the call does nothing; the intent carries a gp_exit flag and a URL built
        // from the video id, and it sets no new-task flag, so the context should be an Activity.
        if (VimeoConfig.isEnabled()) {
            Intent intent = new Intent(context, WebClientActivity.class);
            intent.putExtra("gp_exit", true);
            intent.putExtra("url", "https://vimeo.com/" + videoId);
            context.startActivity(intent);
        }
    }
}
