package com.talnero.sdkfeedback.model;

import org.json.JSONObject;

/**
 * One message of a feedback session, as the server keeps it ("id", "session_id", "content",
 * "local_id", "timestamp", "from"), with the local send status. The local id is the app's own id
 * for a message it sent, so that the stored copy matches the one sent.
 */
public class FeedbackMessage {
    /** Where a message that the user wrote stands; its value is what the store keeps. */
    public enum SendStatus {
        SENDING(0), SENT(1), FAILED(2);

        private final int value;

        SendStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static SendStatus fromValue(int value) {
            for (SendStatus status : values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return FAILED;
        }
    }

    private String id;
    private String sessionId;
    private String content;
    private String localId;
    private long updateTimestamp;
    private String from;
    private SendStatus sendStatus = SendStatus.SENDING;

    public FeedbackMessage(String id, String sessionId, String content, String localId, long updateTimestamp, String from) {
        this.id = id;
        this.sessionId = sessionId;
        this.content = content;
        this.localId = localId;
        this.updateTimestamp = updateTimestamp;
        this.from = from;
    }

    public static FeedbackMessage fromJson(JSONObject json) {
        if (json == null || json.optString("id").isEmpty()) {
            return null;
        }
        return new FeedbackMessage(json.optString("id"), json.optString("session_id"), json.optString("content"),
                json.optString("local_id"), json.optLong("timestamp"), json.optString("from"));
    }

    public String getId() {
        return id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getContent() {
        return content;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public String getFrom() {
        return from;
    }

    public SendStatus getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(SendStatus sendStatus) {
        this.sendStatus = sendStatus;
    }
}
