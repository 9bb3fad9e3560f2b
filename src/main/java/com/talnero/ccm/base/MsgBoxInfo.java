package com.talnero.ccm.base;

import org.json.JSONException;
import org.json.JSONObject;

/** A command's message box: its title and text, handed to the box's page (CommandMsgBox) as JSON. */
public class MsgBoxInfo {
    public String title;
    public String content;

    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject();
            json.put("title", title);
            json.put("msg", content);
            return json.toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
