/*
 * Runnable, queued by AdActionHelper.sendAdAction, that answers the helper's stored request id and
 * callback tag with one ad action JSON payload.
 */
package com.talnero.hybrid;

import funu.ResultHelper;

class AdActionResultTask implements Runnable {
    final AdActionHelper host;
    final String payload;

    AdActionResultTask(AdActionHelper adActionHelper, String payload) {
        this.host = adActionHelper;
        this.payload = payload;
    }

    @Override
    public void run() {
        ResultHelper.respond(this.host.requestId, this.host.callbackTag, this.host.responder, this.payload);
    }
}
