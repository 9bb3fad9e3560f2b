package com.talnero.ccm.msg.content;

import org.json.JSONObject;

/**
 * What a command message shows: the "content" object of the message, a picture ("image") or a
 * video ("video") with its cover picture, each with an optional picture for landscape.
 */
public class MsgContent {
    private final String imageUrl;
    private final String landscapeImageUrl;

    protected MsgContent(JSONObject json) {
        imageUrl = json.optString("image_url", "");
        landscapeImageUrl = json.optString("landscape_image_url", "");
    }

    /** The content of a message, or null when it has none. */
    public static MsgContent create(JSONObject message) {
        JSONObject content = message.optJSONObject("content");
        if (content == null) {
            return null;
        }
        return "video".equals(content.optString("type")) ? new MsgVideoContent(content) : new MsgImageContent(content);
    }

    public String getImageUrl(boolean landscape) {
        return landscape ? landscapeImageUrl : imageUrl;
    }

    public boolean hasLandscapeImage() {
        return !landscapeImageUrl.isEmpty();
    }
}
