package funu;

import com.talnero.ads.ContextHolder;

import java.util.HashMap;

/**
 * Reports the offline guide that asks for a network: its showing, and the user's action on it
 * (1 connect, 2 close or cancel, 4 a key), tied together by the guide's id.
 */
public class OfflineGuideStats {

    public static void collectShow(String uuid, String sessionId, String nativeAdId, long expireTime) {
        EventReporter.reportStat(ContextHolder.getContext(), "Offline_Guide_Show", properties(uuid, sessionId, nativeAdId, expireTime));
    }

    public static void collectAction(String uuid, String sessionId, String nativeAdId, long expireTime, int action) {
        HashMap<String, String> properties = properties(uuid, sessionId, nativeAdId, expireTime);
        properties.put("action", String.valueOf(action));
        EventReporter.reportStat(ContextHolder.getContext(), "Offline_Guide_Action", properties);
    }

    private static HashMap<String, String> properties(String uuid, String sessionId, String nativeAdId, long expireTime) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("uuid", uuid);
        properties.put("session_id", sessionId);
        properties.put("ad_id", nativeAdId);
        properties.put("expire_time", String.valueOf(expireTime));
        return properties;
    }
}
