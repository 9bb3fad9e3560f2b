/*
 * Runnable that fires onClosed on the owner's holder's callback when run, and does nothing if no
 * callback is set at that moment.
 */
package funu;

final class OwnerRunnable implements Runnable {
    final PanelCloseHandler owner;
    OwnerRunnable(PanelCloseHandler owner) {
        this.owner = owner;
    }
    @Override
    public final void run() {
        ClosablePanel.Callback callback = owner.holder.callback;
        if (callback != null) {
            callback.onClosed();
        }
    }
}
