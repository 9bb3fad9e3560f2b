package com.talnero.ccm.base;

import org.json.JSONException;
import org.json.JSONObject;

/** A command's message box: its title and text, handed to the box's page as JSON. */
public class MsgBoxInfo {
    public String title;
    public String content;

    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject();
            json.put("title", title);
            json.put("content", content);
            return json.toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
