/*
 * Runnable that calls refresh on its owning reporter each time it runs.
 */
package funu;

class ReporterRefreshTask implements Runnable {

    final AdsHonorReporter owner;

    ReporterRefreshTask(AdsHonorReporter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refresh();
    }
}
