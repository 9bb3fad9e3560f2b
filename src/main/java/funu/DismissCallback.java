/*
 * Runs when a dismissal ends: clears the session's dismissing flag, restores views, updates state,
 * then calls notifyDismissed.
 */
package funu;

class DismissCallback implements DismissHelper.Callback {
    final AdSession owner;

    DismissCallback(AdSession adkSession) {
        owner = adkSession;
    }

    @Override
    public void onDismissed() {
        owner.isDismissing = false;
        owner.restoreViews();
        owner.updateState();
        owner.notifyDismissed();
    }
}
