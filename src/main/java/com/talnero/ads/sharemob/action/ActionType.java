package com.talnero.ads.sharemob.action;

/**
 * What a click on an ad does, by the number that the ad server gives it ("action_type").
 */
public enum ActionType {
    ACTION_WEB(1),
    ACTION_APP_DOWNLOAD(2);

    private final int type;

    ActionType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
