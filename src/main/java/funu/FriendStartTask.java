/*
 * Runnable that, when run, starts a process through WakeUpLauncher using the context and settings
 * held by the pending starter's host, then logs a debug line.
 */
package funu;

import com.talnero.core.Logger;

class FriendStartTask implements Runnable {
    final IdleStarter pending;

    FriendStartTask(IdleStarter pending) {
        this.pending = pending;
    }

    @Override
    public void run() {
        StarterHost host = this.pending.host;
        WakeUpLauncher.tryStartProcess(host.context, false, host.config, host.source, host.autoStart);
        Logger.debug("FriendStarter", "start friend process when main thread idle");
    }
}
