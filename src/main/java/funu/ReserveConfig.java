package funu;

import com.talnero.ads.utils.TimeUtils;

import org.json.JSONObject;

/**
 * A booked app's release config as its server answers it: its release time ("content",
 * "yyyy-MM-dd HH:mm:ss").
 */
public class ReserveConfig {
    private final String content;

    private ReserveConfig(String content) {
        this.content = content;
    }

    public static ReserveConfig fromJson(JSONObject json) {
        return new ReserveConfig(json.optString("content"));
    }

    public String getContent() {
        return content;
    }

    /** The release time in ms; 0 when the content gives none. */
    public long getReleaseTime() {
        return TimeUtils.convert(content);
    }
}
