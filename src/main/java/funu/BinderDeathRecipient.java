/*
 * Runnable run when a binder dies: it logs the event, then has the holder's helper restart the
 * service.
 */
package funu;

import com.talnero.core.Logger;

class BinderDeathRecipient implements Runnable {
    final DeathRecipientAdapter holder;

    BinderDeathRecipient(DeathRecipientAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Logger.log("BinderHelper", "binderDied");
        holder.helper.restartService();
    }
}
