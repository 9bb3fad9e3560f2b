/*
 * Runnable that posts a "connectivity_change" event to the shared EventBus instance whenever it
 * runs.
 */
package funu;

import com.talnero.ads.ConnectivityMonitor;

class ConnectivityChangeTask implements Runnable {
    final ConnectivityMonitor owner;

    ConnectivityChangeTask(ConnectivityMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        EventBus.getInstance().post("connectivity_change");
    }
}
