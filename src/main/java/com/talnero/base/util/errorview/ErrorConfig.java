package com.talnero.base.util.errorview;

import com.talnero.base.util.NetworkStatusCard;

/**
 * The error view's settings as the search pages give them: one message, with or without a network.
 */
public class ErrorConfig extends NetworkStatusCard.ErrorConfig {

    public ErrorConfig setMessage(String message) {
        setOfflineMessage(message);
        setOnlineMessage(message);
        return this;
    }
}
