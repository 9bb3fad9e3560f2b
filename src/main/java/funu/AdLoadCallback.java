/*
 * A task whose callback hands the ad list it was built with to the loader's current listener.
 * Delivery is skipped when no listener is set, and the exception argument is not read.
 */
package funu;

import java.util.List;

class AdLoadCallback extends AdTaskExecutor.Task {
    final AdListLoader loader;
    final List ads;

    AdLoadCallback(AdListLoader owner, List entity) {
        this.loader = owner;
        this.ads = entity;
    }

    @Override
    public void callback(Exception e) {
        if (loader.listener != null) {
            loader.listener.onAdLoaded(ads);
        }
    }
}
