package com.talnero.ccm.msg.display;

import org.json.JSONObject;

/**
 * A message shown on the splash: for how long (ms), with which button text, whether it can be
 * skipped, and the logo mode (0 shows the logo, 1 hides it).
 */
public class SplashDisplayInfo extends DisplayInfo {
    private final long duration;
    private final String buttonText;
    private final boolean skippable;
    private final int logoMode;

    public SplashDisplayInfo(JSONObject json) {
        super(json);
        duration = json.optLong("duration", 0);
        buttonText = json.optString("button_text", "");
        skippable = json.optBoolean("skippable", true);
        logoMode = json.optInt("logo_mode", -1);
    }

    public long getDuration() {
        return duration;
    }

    public String getButtonText() {
        return buttonText;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public int getLogoMode() {
        return logoMode;
    }
}
