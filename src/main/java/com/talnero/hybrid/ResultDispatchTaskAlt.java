/*
 * Runnable that answers the request id, callback tag and responder held by a ResultTaskHost with
 * one stored payload, so the response can be queued and run later.
 */
package com.talnero.hybrid;

import funu.ResultHelper;

class ResultDispatchTaskAlt implements Runnable {
    final ResultTaskHost host;
    final String payload;

    ResultDispatchTaskAlt(ResultTaskHost resultTaskHost, String payload) {
        this.host = resultTaskHost;
        this.payload = payload;
    }

    @Override
    public void run() {
        ResultHelper.respond(this.host.requestId, this.host.callbackTag, this.host.responder, this.payload);
    }
}
