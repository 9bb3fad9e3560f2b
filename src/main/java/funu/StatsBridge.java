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
    public void reportEvent(String str) {
        try {
            // A remote reporting failure is swallowed so that stats never break the caller.
            RemoteStats.reportEvent(str);
        } catch (Exception unused) {
        }
    }

    @Override
    public void reportVideoEvent(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, int i) {
        // This local report sits outside the try, so its exceptions reach the caller; it uses the
        // fixed "Video_" prefix.
        VideoStats.reportVideo("Video_", str2, str3, str4, str5, str6);
        try {
            RemoteStats.reportVideo(str3, str7);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportStats(StatsRecord statsRecord) {
        ItemStats.onStats(statsRecord);
        // Active-user time is taken from the record's start time.
        UserActiveStats.reportUserActiveByTime(statsRecord.getStartTime());
    }

    @Override
    public void reportItemEvent(String str, String str2, String str3, String str4, String str5, String str6, String str7, int i) {
        try {
            // The item report uses the fixed "item" label, and only some arguments are passed on.
            RemoteStats.reportItem("item", str2, str3, str4, str5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
    }

    @Override
    public void openVimeoVideo(Context context, String str) {
        // Nothing opens while Vimeo is off; otherwise the id is appended to the Vimeo base
        // address.
        if (VimeoConfig.isEnabled()) {
            Intent intent = new Intent(context, WebClientActivity.class);
            intent.putExtra("gp_exit", true);
            intent.putExtra("url", "https://vimeo.com/" + str);
            context.startActivity(intent);
        }
    }
}
