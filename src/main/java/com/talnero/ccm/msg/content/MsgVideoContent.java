package com.talnero.ccm.msg.content;

import org.json.JSONObject;

/**
 * A video message; its picture is the video's cover.
 */
public class MsgVideoContent extends MsgContent {
    private final String videoUrl;

    public MsgVideoContent(JSONObject json) {
        super(json);
        videoUrl = json.optString("video_url", "");
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
