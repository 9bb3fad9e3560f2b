/*
 * Sends an "active" statistics event when the app starts or comes to the foreground, but only
 * while the front activity count is at most one. reportForegroundStart builds the event's
 * properties and passes them to sendStatsEvent, which packs them into an upload item in the
 * "diversion" category and dispatches it. Any exception thrown along the way is caught and
 * dropped, so reporting never reaches the caller.
 */
package com.renvelix.app.stats;

import com.talnero.core.Logger;
import com.talnero.core.utils.BaseActivityListener;
import com.talnero.metis.UploadDispatcher;
import com.talnero.metis.UploadItem;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class StatsReporter {


    /**
     * (1) 应用启动或者切换到前台时上报
     */
    public static void reportForegroundStart() {
        try {
            // A count of 0 or 1 sends the event; at 2 or more nothing is sent or logged.
            if (BaseActivityListener.getFrontActivityCount() <= 1) {
                // LinkedHashMap keeps properties in insertion order; the variable is typed HashMap
                // because sendStatsEvent takes one.
                HashMap<String, Object> props = new LinkedHashMap<>();
                props.put("foreground_live", true);
                // 启动事件
                sendStatsEvent("active", props);
                Logger.log("MetisStats", "statsStartPromotionChannel: ");
            }
        } catch (Exception e) {
            // 忽略统计异常
        }
    }


    private static final void sendStatsEvent(String type, HashMap props) {
        UploadItem.UploadItemBuilder uploadItemBuilder = new UploadItem.UploadItemBuilder();
        uploadItemBuilder.withEvent("diversion", type, props);
        uploadItemBuilder.withImmediate(true);
        UploadItem uploadItem = uploadItemBuilder.build();
        UploadDispatcher.dispatch(uploadItem);
    }

}
