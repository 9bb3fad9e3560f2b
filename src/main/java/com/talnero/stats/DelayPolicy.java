package com.talnero.stats;

import com.talnero.ads.ContextHolder;
import com.talnero.core.ConfigHelper;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Which ad slots the splash waits longer for after a failed load: those in the cloud's
 * "ad_long_delay_slots" (a JSON array of slot ids), none by default.
 */
public class DelayPolicy {

    public static boolean isLongDelay(String adSlotId) {
        try {
            JSONArray slots = new JSONArray(ConfigHelper.getString(ContextHolder.getContext(), "ad_long_delay_slots", "[]"));
            for (int i = 0; i < slots.length(); i++) {
                if (slots.optString(i).equals(adSlotId)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            // an unreadable list holds no slot
        }
        return false;
    }
}
