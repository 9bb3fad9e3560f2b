package com.talnero.sdkfeedback.model;

import org.json.JSONObject;

/**
 * One feedback thread: what the user first wrote under a portal and category, as the server keeps
 * it ("id", "portal", "category", "content", "timestamp", "status"), and the local feedback type.
 */
public class FeedbackSession {
    private String sid;
    private String portal;
    private String category;
    private String content;
    private long timestamp;
    private String status;
    private int feedbackType;

    public FeedbackSession(String sid, String portal, String category, String content, long timestamp, String status) {
        this.sid = sid;
        this.portal = portal;
        this.category = category;
        this.content = content;
        this.timestamp = timestamp;
        this.status = status;
    }

    public static FeedbackSession fromJson(JSONObject json) {
        if (json == null || json.optString("id").isEmpty()) {
            return null;
        }
        return new FeedbackSession(json.optString("id"), json.optString("portal"), json.optString("category"),
                json.optString("content"), json.optLong("timestamp"), json.optString("status"));
    }

    public String getSid() {
        return sid;
    }

    public String getPortal() {
        return portal;
    }

    public String getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getStatus() {
        return status;
    }

    /** The row title of the session list: what the user first wrote. */
    public String getTitle() {
        return content;
    }

    public long getLastUpdateTime() {
        return timestamp;
    }

    /** A reply that the user has not read yet: the server's "replied" status. */
    public boolean isUnread() {
        return "replied".equals(status);
    }

    public int getFeedbackType() {
        return feedbackType;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }
}
