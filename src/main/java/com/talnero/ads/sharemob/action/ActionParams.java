package com.talnero.ads.sharemob.action;

/**
 * What a click on an ad card's button did: whether it closed the card, and whether it ran the ad's
 * action.
 */
public class ActionParams {
    private final boolean clickClose;
    private final boolean action;

    private ActionParams(boolean clickClose, boolean action) {
        this.clickClose = clickClose;
        this.action = action;
    }

    public static ActionParams create(boolean clickClose, boolean action) {
        return new ActionParams(clickClose, action);
    }

    public boolean isClickClose() {
        return clickClose;
    }

    public boolean isAction() {
        return action;
    }
}
