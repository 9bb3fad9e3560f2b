/*
 * Background task that records an ad click. It stores the ad id, the product package name and the
 * current time in the ad database and logs the result. It then marks the ad clicked for the
 * placement.
 */
package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.ads.sharemob.internal.AdProductData;

final class ClickTimestampTask extends TaskBase.Task {
    final AdData ad;
    final String placementId;

    ClickTimestampTask(String name, AdData adData, String placementId) {
        super(name);
        this.ad = adData;
        this.placementId = placementId;
    }

    @Override
    public void execute() {
        AdProductData productData = this.ad.getProductData();
        // Ads without product data are skipped entirely: neither the timestamp nor the clicked
        // mark is recorded.
        if (productData == null) {
            return;
        }
        AppLogger.d("AD.CPIProxy", "saveAdClickTs  success  : " + AdDatabase.getInstance(ContextHolder.getContext()).saveAdClickTs(this.ad.getAdId(), productData.getPackageName(), System.currentTimeMillis()));
        AdLoader.markClicked(this.ad, this.placementId);
    }
}
