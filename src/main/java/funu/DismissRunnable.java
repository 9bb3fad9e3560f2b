package funu;

/**
 * Closes a TipPopup when its show time is over.
 */
final class DismissRunnable implements Runnable {
    final TipPopup popup;

    DismissRunnable(TipPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}
