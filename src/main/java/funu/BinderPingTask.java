/*
 * Health check for the service binder held by ServiceBinderHelper. When the binder is alive and
 * answers a ping, the helper's rebind task is posted again 30 seconds later. A dead binder, a
 * failed ping or any thrown exception makes the helper restart the service instead.
 */
package funu;

import com.talnero.core.Logger;

class BinderPingTask implements Runnable {

    final ServiceBinderHelper helper;

    BinderPingTask(ServiceBinderHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        if(this.helper.service != null && this.helper.service.isBinderAlive()) {
            try {
                if(this.helper.service.pingBinder()) {
                    Logger.log("BinderHelper", "run ping binder post delayed");
                    if(this.helper.handler != null) {
                        // The delay is 30000 ms; if the helper has no handler, no follow-up is
                        // scheduled.
                        this.helper.handler.postDelayed(this.helper.rebindTask, 30000L);
                    }
                } else {
                    Logger.log("BinderHelper", "run ping binder serviceDisconnected");
                    this.helper.restartService();
                }
            } catch (Exception e) {
                Logger.log("BinderHelper", "run ping binder exception");
                this.helper.restartService();
            }

        } else {
            Logger.log("BinderHelper", "run ping binder is not alive");
            this.helper.restartService();
        }
    }

}
