/*
 * Extends the base ad configuration in two ways: it hands the allowed check to PlacementFilter,
 * and it maps five known slot ids to fixed single-item adshonor slots. Any other id, including an
 * empty one, falls through to the superclass builder.
 */
package com.talnero.ads;

import android.text.TextUtils;

import com.talnero.ads.layer.AdSlot;
import com.talnero.ads.layer.LayerItem;
import com.talnero.component.ads.AdConfigImpl;

import funu.PlacementFilter;

public class AdLayerFactory extends AdConfigImpl {
    @Override
    public boolean isAllowed(String layerId) {
        return PlacementFilter.isAllowed(layerId);
    }

    @Override
    protected AdSlot buildAdshonorLayer(String layerId) {
        // Empty ids skip the matching and go straight to the superclass.
        if (!TextUtils.isEmpty(layerId)) {
            AdSlot adSlot = new AdSlot();
            // Matching ignores case and compares against ids that AdSlotIds resolved at class
            // load; each match yields a slot holding exactly one LayerItem.
            if (AdSlotIds.splashId.equalsIgnoreCase(layerId)) {
                adSlot.items.add(new LayerItem("ad:adshonor_272", true, 1));
                return adSlot;
            } else if (AdSlotIds.hbId.equalsIgnoreCase(layerId)) {
                adSlot.items.add(new LayerItem("ad:adshonor_541", true, 1));
                return adSlot;
            } else if (AdSlotIds.n1Id.equalsIgnoreCase(layerId)) {
                adSlot.items.add(new LayerItem("ad:adshonor_542", true, 1));
                return adSlot;
            } else if (AdSlotIds.imp2Id.equalsIgnoreCase(layerId)) {
                adSlot.items.add(new LayerItem("ad:adshonor_546", true, 1));
                return adSlot;
            } else if (AdSlotIds.ppId.equalsIgnoreCase(layerId)) {
                adSlot.items.add(new LayerItem("ad:adshonor_p_408", true, 1));
                return adSlot;
            }
        }
        return super.buildAdshonorLayer(layerId);
    }
}
