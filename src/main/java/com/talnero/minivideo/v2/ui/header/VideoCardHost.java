package com.talnero.minivideo.v2.ui.header;

import com.talnero.component.login.config.LoginConfig;
import com.talnero.entity.card.SZContentCard;

import funu.DetailHost;
import funu.LoginManager;
import funu.PveStatsBuilder;

/**
 * A video item's holder as its end page sees it: a DetailHost that also exposes the next
 * SZContentCard, and the end page's actions (replay, login to follow), handed to the page.
 */
public interface VideoCardHost extends DetailHost {
    /** The card whose video the end page offers next. */
    SZContentCard getCard();

    /** Hands the end page's choice (replay 21017, next 21049/21045, menu 21023) to the page. */
    default void track(int event) {
        performAction(event);
    }

    /** Reports the replay that the page was handed for the page's stats. */
    default void replay() {
        logEvent(21017);
    }

    /** Shows the controls again after a replay; they hide as usual. */
    default void setReplay(boolean replay) {
        setAutoHide(replay);
    }

    /** Following needs a login: the login page opens for it. */
    default void login() {
        LoginManager.login(getContext(), new LoginConfig.Builder().setPortal("end_page_follow").build());
    }

    default PveStatsBuilder getPvePageBuilder() {
        return getPveBuilder();
    }
}
