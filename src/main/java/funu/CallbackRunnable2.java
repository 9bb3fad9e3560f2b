/*
 * Runnable that tells its AdHost's listener it is done, then reports status 1 to the host's status
 * reporter; each step is skipped if that member is null.
 */
package funu;

class CallbackRunnable2 implements Runnable {
    final AdHost owner;

    CallbackRunnable2(AdHost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.listener != null) {
            this.owner.listener.notifyDone();
        }

        if (this.owner.statusReporter != null) {
            this.owner.statusReporter.report(1);
        }

    }
}
