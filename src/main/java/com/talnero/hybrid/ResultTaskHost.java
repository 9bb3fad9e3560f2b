package com.talnero.hybrid;

import funu.ActionResponder;

/**
 * One page request's reply target (its id, callback name and responder), which
 * ResultDispatchTask and ResultDispatchTaskAlt answer when they are posted.
 */
class ResultTaskHost {
    final int requestId;
    final String callbackTag;
    final ActionResponder responder;

    ResultTaskHost(int requestId, String callbackTag, ActionResponder responder) {
        this.requestId = requestId;
        this.callbackTag = callbackTag;
        this.responder = responder;
    }
}
