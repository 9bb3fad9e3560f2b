package funu;

import android.content.Context;

import java.util.HashMap;

/**
 * The impressions of the ad layers' slots ("AD_Impression").
 */
public class ImpressionStats {

    public static void reportShow(Context context, String placementId, String invInfo, String viewId, String extraInfo) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("placement_id", placementId);
        properties.put("inv_info", invInfo);
        properties.put("view_id", viewId);
        properties.put("extra", extraInfo);
        EventReporter.reportStat(context, "AD_Impression", properties);
    }
}
