package com.talnero.ccm.msg;

import org.json.JSONObject;

/**
 * An official message in the app's message box: a command message that no command handler takes,
 * kept with the time it came ("create_time") and whether the user has read it ("read").
 */
public class CcmMessage extends CommandMessage {
    private final MsgCommand.MsgInfo msgInfo;

    public CcmMessage(JSONObject json) {
        super(json);
        msgInfo = MsgCommand.MsgInfo.create(json);
    }

    public MsgCommand.MsgInfo getMsgInfo() {
        return msgInfo;
    }

    /** What the message command carries: its MsgInfo. */
    public MsgCommand.MsgInfo getCommand() {
        return msgInfo;
    }

    public boolean isRead() {
        return toJson().optBoolean("read");
    }

    public long getCreateTime() {
        return toJson().optLong("create_time");
    }

    /** Where the message comes from, as the command names it. */
    public String getSource() {
        return getString("source");
    }

    /** The message's icon: a picture URL or a file path on the device. */
    public String getIconPath() {
        return getString("icon");
    }
}
