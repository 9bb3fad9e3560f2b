/*
 * Posted by onBannerShown; after the configured delay it marks the banner dismissed and then
 * closes it.
 */
package com.renvelix.main.view;

class AutoDismissTask implements Runnable {
    final FloatingBannerPopup banner;

    AutoDismissTask(FloatingBannerPopup banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        banner.dismissed = true;
        banner.dismissBanner();
    }
}
