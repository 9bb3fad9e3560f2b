/*
 * Runnable that responds through the responder of the AdActionHelper held by an AdActionCallback,
 * reusing that helper's request id and callback tag, with one stored payload.
 */
package com.talnero.hybrid;

import funu.ResultHelper;

class AdActionDispatchTask implements Runnable {
    final AdActionCallback host;
    final String payload;

    AdActionDispatchTask(AdActionCallback adActionCallback, String payload) {
        this.host = adActionCallback;
        this.payload = payload;
    }

    @Override
    public void run() {
        ResultHelper.respond(this.host.helper.requestId, this.host.helper.callbackTag, this.host.helper.responder, this.payload);
    }
}
