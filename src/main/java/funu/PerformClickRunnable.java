/*
 * Performs a deferred click on the banner's click view only if the banner is attached, shown, and
 * this runnable is still its pending click.
 */
package funu;

class PerformClickRunnable implements Runnable {
    final AdBannerView view;

    PerformClickRunnable(AdBannerView adBannerView) {
        this.view = adBannerView;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.view.getParent() == null || !this.view.isShown() || this.view.pendingClick != this) {
            return;
        }
        AppLogger.debug("ADViewEx", "perform click");
        try {
            // Cleared before clicking so the same runnable cannot click twice; exceptions from the
            // click are swallowed.
            this.view.pendingClick = null;
            this.view.clickView.performClick();
        } catch (Exception ignored) {
        }
    }
}
