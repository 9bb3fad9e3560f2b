/*
 * Hands a FriendStartTask to TaskHelper.exec the first time the main queue goes idle; returning
 * false unregisters the handler so it fires once.
 */
package funu;

import android.os.MessageQueue;

import com.talnero.core.Logger;

class IdleStarter implements MessageQueue.IdleHandler {
    final StarterHost host;

    IdleStarter(StarterHost host) {
        this.host = host;
    }

    @Override
    public boolean queueIdle() {
        Logger.debug("FriendStarter", "Main thread idle");
        TaskHelper.exec(new FriendStartTask(this));
        return false;
    }
}
