package funu;

import android.content.Context;

import com.talnero.core.stats.StatsReporter;
import com.talnero.entity.user.SZUser;

/** Ties the stats backends' events to the signed-in user: its id as the "user_id" property. */
public class AnalyticsHelper {

    public static void bindUser(Context context, SZUser user) {
        StatsReporter.putProperty(context, "user_id", user == null ? null : user.mUserId);
    }
}
