/*
 * Adds a JSON summary of a PlaybackStats object to an extra-info map under the key "isv_info".
 */
package funu;

import java.util.HashMap;

import com.talnero.core.Logger;

import org.json.JSONObject;

public class IsvReporter {
    public static void addIsvInfo(HashMap<String, String> extraInfos, PlaybackStats player) {
        // A null player leaves the map untouched.
        if (player != null) {
            try {
                JSONObject json = new JSONObject();
                json.put("isv_status", player.getLanguage());
                // For example, an error code of 0 yields only isv_status, while 3 also adds
                // isv_type, isv_durations and isv_times "3".
                if (player.getErrorCode() > 0) {
                    json.put("isv_type", player.getAuthor());
                    json.put("isv_durations", player.getTimestamps().toString());
                    json.put("isv_times", String.valueOf(player.getErrorCode()));
                }
                Logger.debug("SIVV_Report", "isv info  add: " + json);
                // If anything above throws, the exception is swallowed and no "isv_info" entry is
                // written.
                extraInfos.put("isv_info", json.toString());
            } catch (Exception e) {
            }
        }
    }
}
