/*
 * Builds the layer load queue for an ad slot and rebuilds it when the slot is replaced or the
 * anchor fires. initLayerLoadQueue resolves an ad item for each layer and may promote one priority
 * item. resetLCStatus and onUpdateAnchor share the base loader's mIsCompleted and
 * mHasResetLCStatus flags, so whichever of them runs first does its work and the other then
 * returns early.
 */
package funu;

import android.util.Pair;

import com.talnero.ads.base.AdItem;
import com.talnero.ads.layer.AdInfo;
import com.talnero.ads.layer.AdSlot;
import com.talnero.ads.layer.LayerItem;
import com.talnero.ads.layer.LayerLoadQueue;
import com.talnero.ads.layer.LayerOperateStatus;
import com.talnero.ads.sharemob.Ad.Priority;
import com.talnero.ads.sharemob.SharemobHelper;
import com.talnero.ads.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class CombinedLoader extends BaseLoader {

    CombinedLoader(LoaderHost host, AdInfo slot) {
        super(host, slot);
    }

    @Override
    protected void initLayerLoadQueue(boolean resetLoad) {
        Priority adsHonorPriority = Priority.NORMAL;
        List<LayerItem> itemList = new ArrayList<>();
        /*
         * A sharemob/adshonor item with CPT or CONTRACT priority is moved
         * to the front of the load queue.
         */
        LayerItem adsHonorItem = null;
        // Layers whose ad item can be neither read nor built are left out of the queue. The anchor
        // layer's sequence is recorded on the timer as asn.
        for (LayerItem item : slot.layers) {
            AdItem adItem = (AdItem) item.get("ad_info");
            if (adItem == null) {
                adItem = buildAdItem(item);
            }

            if (adItem != null) {
                adItem.put("plat", item.platform);
                adItem.put("ad_type", item.adType);
                adItem.put("load_portal", item.getString("load_portal"));
                item.put("ad_info", adItem);

                itemList.add(item);
                if (item.anchor) {
                    timer.put("asn", String.valueOf(item.sequence));
                }
            }
            // Only items whose source starts with one of the two prefixes can be promoted. A CPT
            // tag always replaces the current pick, so the last CPT item wins, while a CONTRACT
            // tag is taken only when nothing has been picked yet.
            if (adItem != null && (adItem.source.startsWith("sharemob") || adItem.source.startsWith("adshonor"))) {
                Pair<String, String> priorityTag = UrlUtils.getPriorityPair(item.url);
                if (priorityTag != null) {
                    Priority priority = SharemobHelper.getPriority(priorityTag.second);
                    if (priority == Priority.CPT
                            || (adsHonorItem == null && priority == Priority.CONTRACT)) {
                        adsHonorItem = item;
                        adsHonorPriority = priority;
                    }
                }
            }
        }
        // CPT: the queue holds only the promoted item, loaded with no delay.
        if (adsHonorPriority == Priority.CPT) {
            itemList.clear();
            adsHonorItem.delay = 0;
            itemList.add(adsHonorItem);
            AppLogger.d(TAG, "initLayerLoadQueue adsHonorPriority is CPT :  " + adsHonorItem.url);
        } else if (adsHonorPriority == Priority.CONTRACT) {
            // CONTRACT: the promoted item goes first with zero delay, and every other item waits
            // the contract delay longer. For example, delays 0 and 500 with a contract delay of
            // 1000 become 1000 and 1500.
            itemList.remove(adsHonorItem);
            for (LayerItem item : itemList) {
                item.delay = item.delay + SharemobHelper.getContractDelay();
            }
            adsHonorItem.delay = 0;
            itemList.add(0, adsHonorItem);
            AppLogger.d(TAG, "initLayerLoadQueue adsHonorPriority is CONTRACT :  " + adsHonorItem.url);
        }
        layerQueue = new LayerLoadQueue(itemList, resetLoad);
        layerQueue.setLayerId(timer.id);
    }

    @Override
    protected void onUpdateAnchor() {
        AppLogger.d(TAG, timer.id + " CombinedLoader.onUpdateAnchor() layerId :  " + timer.id
                + "; mIsCompleted = " + mIsCompleted
                + "; mHasResetLCStatus = " + mHasResetLCStatus
                + "; mHasUpdateAnchor = " + mHasUpdateAnchor);
        // Runs at most once and never after a reset. Setting mHasResetLCStatus also makes later
        // resetLCStatus calls return early, and the queue restarts before loading is scheduled.
        if (!mIsCompleted && !mHasResetLCStatus && !mHasUpdateAnchor) {
            mHasUpdateAnchor = true;
            mHasResetLCStatus = true;
            mAnchorPending = true;
            mTimestamp = 0;
            if (timer != null) {
                timer.put("anchor_tmt", true);
            }
            layerQueue.start();
            scheduleLoad();
        }
    }

    @Override
    public void resetLCStatus(AdSlot adSlot) {
        AppLogger.d(TAG, timer.id + " resetLCStatus " + timer.id);
        if (mIsCompleted || mHasResetLCStatus) {
            return;
        }
        mHasResetLCStatus = true;
        mTimestamp = 0;
        handler.removeMessages(0);
        handler.removeMessages(1);
        handler.removeMessages(2);
        LayerItem anchorItemLC = null;
        // Only the first anchor layer of the current slot is carried over.
        for (LayerItem item : slot.layers) {
            if (item.anchor) {
                anchorItemLC = item;
                break;
            }
        }
        if (anchorItemLC != null) {
            LayerOperateStatus anchorItem_loadStatus = LayerOperateStatus.fromInt(anchorItemLC.getInt("load_status", LayerOperateStatus.WAITING.toInt()));
            AdItem anchorItem_item = (AdItem) anchorItemLC.get("ad_info");
            AppLogger.d(TAG, "resetLCStatus has adinfo :  " + (anchorItem_item == null ? false : true));
            AppLogger.d(TAG, "resetLCStatus anchorItem_loadStatus :  " + anchorItem_loadStatus);
        }
        int anchorIndex = -1;
        // URLs are compared ignoring case. Every match copies its extra onto the old anchor, and
        // the last match's index is the one kept.
        for (int i = 0; i < adSlot.layers.size(); i++) {
            LayerItem tempItem = adSlot.layers.get(i);
            if (anchorItemLC != null && anchorItemLC.url.equalsIgnoreCase(tempItem.url)) {
                anchorItemLC.extra = tempItem.extra;
                anchorIndex = i;
            }
        }
        // The old anchor object, with its stored ad_info and load_status, takes the matching
        // layer's place. For example, new layers [A, B, C] with B matching become [A, oldAnchor,
        // C].
        if (anchorIndex != -1) {
            adSlot.layers.remove(anchorIndex);
            adSlot.layers.add(anchorIndex, anchorItemLC);
        }
        slot = adSlot;
        // The queue is rebuilt from the new slot, so the priority promotion runs again.
        initLayerLoadQueue(false);
    }

}
