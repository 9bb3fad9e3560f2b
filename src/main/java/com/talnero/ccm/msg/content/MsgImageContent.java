package com.talnero.ccm.msg.content;

import org.json.JSONObject;

public class MsgImageContent extends MsgContent {

    public MsgImageContent(JSONObject json) {
        super(json);
    }
}
