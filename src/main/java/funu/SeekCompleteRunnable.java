/*
 * Runnable that notifies the owner's seek-complete listener when run, if a listener is set at that
 * time.
 */
package funu;

class SeekCompleteRunnable implements Runnable {
    final AdHost owner;
    SeekCompleteRunnable(AdHost owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        if (owner.seekCompleteListener != null) {
            owner.seekCompleteListener.onSeekCompleted();
        }
    }
}
