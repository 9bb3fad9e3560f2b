package funu;

import android.content.Context;

import java.util.HashMap;

/**
 * What the reservation receivers share.
 */
public class ReserveUtils {

    /** Reports that a reservation broadcast of the given kind arrived. */
    public static void handleReceive(Context context, String type) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("type", type);
        EventReporter.reportStat(context, "Reserve_Receive", properties);
    }
}
