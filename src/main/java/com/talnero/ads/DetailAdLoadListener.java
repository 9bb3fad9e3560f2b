/*
 * Receives ad load results for DetailAdManager and turns the first real ad into a feed card at the
 * position recorded for its ad id. It reads the manager's adItems and adCards maps and its
 * startPosition, lastPosition and portal, then calls back into insertAdCard. Errors are only
 * logged after the base handling, and any exception while building or inserting the card is
 * swallowed.
 */
package com.talnero.ads;

import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.base.BaseAdLoadListener;
import com.talnero.ads.base.FillerAd;
import com.talnero.ads.base.NoFillAd;
import com.talnero.component.ads.AdInserter;
import com.talnero.core.Logger;
import com.talnero.entity.AdCard;
import com.talnero.entity.item.DetailAdItem;

import java.util.List;

import org.json.JSONObject;

class DetailAdLoadListener extends BaseAdLoadListener {
    final DetailAdManager adManager;

    DetailAdLoadListener(DetailAdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdError(String str, String str2, String str3, AdException adException) {
        super.onAdError(str, str2, str3, adException);
        Logger.log("AD.DetailAdManager", "onAdError : " + adException);
    }

    @Override
    public void onAdLoadedOnUI(String str, List<AdObject> list) {
        try {
            // Only the first element is used; a null or empty list does nothing.
            if (list != null && list.size() >= 1) {
                AdObject adObject = list.get(0);
                // Filler and no-fill placeholders produce no card.
                if (!(adObject.getAd() instanceof FillerAd) && !(adObject.getAd() instanceof NoFillAd)) {
                    Logger.log("AD.DetailAdManager", "onAdLoadedOnUI : " + adObject.getAdId());
                    DetailAdItem item = this.adManager.adItems.get(adObject.getAdId());
                    // An ad id with no registered DetailAdItem is dropped without inserting or
                    // releasing.
                    if (item == null) {
                        return;
                    }
                    AdInserter.attach(adObject, item.getPortal());
                    String adId = adObject.getAdId();
                    AdCard card = null;
                    // A new card is built unless the item is marked cached and a card already
                    // exists for this id; the cached card then only receives the new ad object.
                    if (!item.isCardCached() || !this.adManager.adCards.containsKey(adId)) {
                        // Build a single-ad card for this slot
                        card = new AdCard(new JSONObject("{\"ads\":[{\"id\":\"ad:" + adId + "\"}],\"id\":\"c_ad_43\",\"style\":\"AD\",\"type\":\"ad\"}"));
                        card.setAdObject(adObject);
                        card.setCardId(item.getCardId());
                        card.setPosition(item.getPosition());
                    } else {
                        AdCard cachedCard = this.adManager.adCards.get(adId);
                        if (cachedCard != null) {
                            card = cachedCard;
                        }
                        if (card != null) {
                            card.setAdObject(adObject);
                        }
                    }
                    // Only insert the card when its position lies past both thresholds
                    if (item.getPosition() < this.adManager.startPosition || item.getPosition() <= this.adManager.lastPosition) {
                        // For example, with startPosition 3 and lastPosition 5, an item at
                        // position 5 is rejected and its ads released, while one at position 6 is
                        // inserted.
                        AdLayerManager.releaseAds(list);
                        return;
                    }
                    this.adManager.insertAdCard(item.getPosition(), card);
                    AdLayerManager.reportInserted(adObject, this.adManager.portal);
                }
            }
        } catch (Exception unused) {
        }
    }
}
