package com.talnero.ccm.msg.display;

import org.json.JSONObject;

/**
 * A title and a text, as a notification shows them.
 */
public class BasicDisplayInfo extends DisplayInfo {
    public BasicDisplayInfo(JSONObject json) {
        super(json);
    }
}
