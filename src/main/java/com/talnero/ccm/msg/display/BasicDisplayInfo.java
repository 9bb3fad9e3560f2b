package com.talnero.ccm.msg.display;

import org.json.JSONObject;

/**
 * A title and a text, as a notification shows them.
 */
public class BasicDisplayInfo extends DisplayInfo {
    private final String title;
    private final String content;

    public BasicDisplayInfo(JSONObject json) {
        super(json);
        title = json.optString("title", "");
        content = json.optString("content", "");
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
