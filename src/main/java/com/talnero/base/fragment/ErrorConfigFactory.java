package com.talnero.base.fragment;

import com.talnero.base.util.NetworkStatusCard;
import com.talnero.core.lang.AppContext;

import video.watchit.R;

/**
 * The error views' settings of the pages that differ from the default error view.
 */
public class ErrorConfigFactory {

    /** The feed pages' error view: the default messages and button, no close button. */
    public static NetworkStatusCard.ErrorConfig getDefaultErrorConfig() {
        return new NetworkStatusCard.ErrorConfig();
    }

    /** Author profile and post detail: no close button, the page's own message. */
    public static NetworkStatusCard.ErrorConfig getAuthorProfileErrorConfig() {
        return new NetworkStatusCard.ErrorConfig()
                .setOfflineMessage(AppContext.get().getString(R.string.base_error_author_profile))
                .setCloseable(false);
    }

    /** Message center: no close button, the message list's own message. */
    public static NetworkStatusCard.ErrorConfig getMessageListErrorConfig() {
        return new NetworkStatusCard.ErrorConfig()
                .setOfflineMessage(AppContext.get().getString(R.string.base_error_message_list))
                .setCloseable(false);
    }
}
