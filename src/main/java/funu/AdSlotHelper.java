package funu;

import com.talnero.ads.AdSlotIds;
import com.talnero.ads.layer.AdInfo;
import com.talnero.ads.utils.AdListCleaner;

/**
 * The ad slot of a card item: the feed card layer, asked for the item at its position.
 */
public class AdSlotHelper {

    public static AdInfo build(String itemId, int position) {
        AdInfo info = AdListCleaner.createAdInfo(AdSlotIds.homeFeedcardId);
        info.itemId = itemId;
        info.adKey = info.getLayerId() + "_" + itemId + "_" + position;
        info.putExtra("position", position);
        return info;
    }
}
