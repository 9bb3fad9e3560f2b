package com.talnero.ccm.msg.display;

import org.json.JSONObject;

/**
 * How a command message shows (its title and text), and what a tap on it does (action type 0:
 * nothing).
 */
public abstract class DisplayInfo {
    private final int actionType;
    private final String actionParam;
    private final String title;
    private final String content;

    protected DisplayInfo(JSONObject json) {
        actionType = json.optInt("action_type", 0);
        actionParam = json.optString("action_param", "");
        title = json.optString("title", "");
        content = json.optString("content", "");
    }

    /**
     * A message whose "display" object has the style "splash" shows on the splash; any other
     * message is a basic one.
     */
    public static DisplayInfo create(JSONObject message) {
        JSONObject display = message.optJSONObject("display");
        if (display != null && "splash".equals(display.optString("style"))) {
            return new SplashDisplayInfo(display);
        }
        return new BasicDisplayInfo(display != null ? display : message);
    }

    public int getActionType() {
        return actionType;
    }

    public String getActionParam() {
        return actionParam;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
