package funu;

import android.view.View;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.base.AdObject;

/**
 * Counts a shown ad's impression once the view that shows it is on screen: the layer tells the
 * ad's network and listener.
 */
public class AdImpressionTracker {
    private static final AdImpressionTracker sInstance = new AdImpressionTracker();

    public static AdImpressionTracker getInstance() {
        return sInstance;
    }

    public void track(View view, AdObject ad) {
        view.post(() -> {
            if (view.isShown()) {
                AdLayerManager.notifyAdShown(ad);
            }
        });
    }
}
