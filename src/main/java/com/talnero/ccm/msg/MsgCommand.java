package com.talnero.ccm.msg;

import org.json.JSONObject;

/**
 * What an official message command carries for the message box: its kind and title, and for a
 * normal message its text, cover picture and link.
 */
public class MsgCommand {
    /** The kind of a normal message: a title, a text, a cover and a link to open. */
    public static final int TYPE_NORMAL = 0;

    /**
     * A message's kind and title, read from its "msg" object, else its "display" object, else the
     * command itself.
     */
    public static class MsgInfo {
        private final int type;
        private final String title;

        MsgInfo(JSONObject json) {
            type = json.optInt("msg_type", TYPE_NORMAL);
            title = json.optString("title", "");
        }

        /** A normal message gives a NormalMsgInfo; another kind only its kind and title. */
        public static MsgInfo create(JSONObject command) {
            JSONObject json = command.optJSONObject("msg");
            if (json == null) {
                json = command.optJSONObject("display");
            }
            if (json == null) {
                json = command;
            }
            return json.optInt("msg_type", TYPE_NORMAL) == TYPE_NORMAL ? new NormalMsgInfo(json) : new MsgInfo(json);
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class NormalMsgInfo extends MsgInfo {
        private final String content;
        private final String coverUrl;
        private final String linkUrl;

        NormalMsgInfo(JSONObject json) {
            super(json);
            content = json.optString("content", "");
            coverUrl = json.optString("cover_url", "");
            linkUrl = json.optString("link_url", "");
        }

        public String getContent() {
            return content;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
