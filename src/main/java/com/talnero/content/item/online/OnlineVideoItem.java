package com.talnero.content.item.online;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A video of the server; its details are an {@link OnlineVideoInfo}.
 */
public class OnlineVideoItem extends OnlineItemUtils {

    public OnlineVideoItem(JSONObject json) throws JSONException {
        super(json);
    }

    @Override
    protected OnlineItemUtils.OnlineVideoInfo createVideoInfo(JSONObject json) throws JSONException {
        return new OnlineVideoInfo(json);
    }

    public OnlineItemUtils.OnlineVideoInfo getItemInfo() {
        return videoInfo;
    }

    /** Video details of an online video. */
    public static class OnlineVideoInfo extends OnlineItemUtils.OnlineVideoInfo {
        private final String providerIcon;

        public OnlineVideoInfo(JSONObject json) throws JSONException {
            super(json);
            providerIcon = json.optString("provider_icon", null);
        }

        /** Where the video comes from: "youtube", "vimeo", or the url of its provider's icon. */
        public String getProviderIcon() {
            return providerIcon;
        }
    }
}
