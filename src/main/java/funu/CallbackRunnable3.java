/*
 * Delivers the request id to the host's callback when one is set; with no callback nothing
 * happens.
 */
package funu;

class CallbackRunnable3 implements Runnable {
    final AdHost source;

    CallbackRunnable3(AdHost adHost) {
        this.source = adHost;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.source.callback != null) {
            this.source.callback.onResult(this.source.request.id);
        }
    }
}
