package com.talnero.ads.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The battery facts that the ads' requests carry.
 */
public class BatteryUtils {

    /** The battery's level (percent) and whether it charges, from the system's last battery broadcast. */
    public static JSONObject getBatteryInfo(Context context) {
        JSONObject info = new JSONObject();
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return info;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        try {
            info.put("level", scale > 0 && level >= 0 ? level * 100 / scale : -1);
            info.put("charging", status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL);
        } catch (JSONException e) {
            // both values are plain
        }
        return info;
    }
}
