package com.talnero.sdkfeedback.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One message of a feedback session, as the server keeps it ("id", "session_id", "content",
 * "local_id", "timestamp", "from"), with the local send status. The local id is the app's own id
 * for a message it sent, so that the stored copy matches the one sent. A message that the user
 * sent is "from" "user"; its pictures ("images") are the addresses the server keeps them at.
 */
public class FeedbackMessage {
    /** What a message holds, as the chat draws it. */
    public enum MessageType {
        TEXT("text"), IMAGE("image"), IMAGE_TEXT("image_text"), UNKNOWN("unknown");

        private final String value;

        MessageType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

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
    private final List<String> imgUrls = new ArrayList<>();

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
        FeedbackMessage message = new FeedbackMessage(json.optString("id"), json.optString("session_id"), json.optString("content"),
                json.optString("local_id"), json.optLong("timestamp"), json.optString("from"));
        JSONArray images = json.optJSONArray("images");
        for (int i = 0; images != null && i < images.length(); i++) {
            message.imgUrls.add(images.optString(i));
        }
        return message;
    }

    public boolean isUser() {
        return "user".equals(from);
    }

    public MessageType getMessageType() {
        boolean hasText = content != null && !content.isEmpty();
        if (imgUrls.isEmpty()) {
            return hasText ? MessageType.TEXT : MessageType.UNKNOWN;
        }
        return hasText ? MessageType.IMAGE_TEXT : MessageType.IMAGE;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public String getMessageContent() {
        return content;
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
