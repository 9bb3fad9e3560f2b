/*
 * Stops the owner's player view if there is one, then reports status 4 to its status listener if
 * one is set.
 */
package funu;

class StopBannerTask implements Runnable {
    final AdHost owner;

    StopBannerTask(AdHost AdHost) {
        owner = AdHost;
    }

    @Override
    public void run() {
        if (owner.playerView != null) {
            owner.playerView.stopPlay();
        }
        if (owner.statusListener != null) {
            owner.statusListener.onStatusChanged(4);
        }
    }
}
