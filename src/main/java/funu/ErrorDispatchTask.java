/*
 * Runnable that reports an AdHost error. It passes the message and throwable to the host's error
 * listener, then reports status 5 to its status listener, skipping either listener that is null.
 */
package funu;

class ErrorDispatchTask implements Runnable {
    final String message;
    final AdHost owner;
    final Throwable throwable;

    ErrorDispatchTask(AdHost adHost, String message, Throwable throwable) {
        this.owner = adHost;
        this.message = message;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        // Listeners are read when the task runs, not when it is created.
        if (this.owner.errorListener != null) {
            this.owner.errorListener.onError(this.message, this.throwable);
        }
        if (this.owner.statusListener != null) {
            this.owner.statusListener.onStatusChanged(5);
        }
    }
}
