package com.talnero.ccm.msg;

import com.talnero.ccm.base.CommandStatus;
import com.talnero.ccm.msg.content.MsgContent;
import com.talnero.ccm.msg.display.DisplayInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * A cloud command as the server sends it: its id ("cmd_id"), its type, which picks the handler,
 * and its other fields; plus the status and properties that handling it records.
 */
public class CommandMessage {
    private final String id;
    private final String type;
    private final JSONObject json;
    private final DisplayInfo displayInfo;
    private final Map<String, String> properties = new ConcurrentHashMap<>();
    private volatile CommandStatus status = CommandStatus.WAITING;

    public CommandMessage(JSONObject json) {
        this.json = json;
        this.id = json.optString("cmd_id", json.optString("id"));
        this.type = json.optString("type");
        this.displayInfo = DisplayInfo.create(json);
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getString(String key) {
        return json.optString(key, "");
    }

    public JSONObject toJson() {
        return json;
    }

    public DisplayInfo getDisplayInfo() {
        return displayInfo;
    }

    public MsgContent getContent() {
        return MsgContent.create(json);
    }

    public CommandStatus getStatus() {
        return status;
    }

    public void setStatus(CommandStatus status) {
        this.status = status;
    }

    public String getProperty(String key) {
        return properties.get(key);
    }

    public boolean getBooleanProperty(String key, boolean defaultValue) {
        String value = properties.get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public void setProperty(String key, String value) {
        properties.put(key, value);
    }
}
