/*
 * Runnable that, when run, passes its stored index to the host's listener if one is set at that
 * moment.
 */
package funu;

class CallbackRunnable4 implements  Runnable {

    final AdHost host;

    final int index;

    CallbackRunnable4(AdHost host, int index) {
        this.host = host;

        this.index = index;
    }

    @Override
    public void run() {
        if (host.listener != null)
            host.listener.notifyIndex(index);
    }
}
