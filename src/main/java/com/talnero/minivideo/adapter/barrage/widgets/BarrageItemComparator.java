/*
 * Orders barrage items by lane, highest first.
 */
package com.talnero.minivideo.adapter.barrage.widgets;

import com.talnero.minivideo.adapter.barrage.model.BarrageItem;

import java.util.Comparator;

class BarrageItemComparator implements Comparator<BarrageItem> {
    final LandscapeBarrageView barrageView;

    BarrageItemComparator(LandscapeBarrageView landscapeBarrageView) {
        this.barrageView = landscapeBarrageView;
    }

    @Override
    public int compare(BarrageItem item1,
                       BarrageItem item2) {
        // Descending order: lanes 1 and 3 give compare(lane1, lane3) = 3 - 1 = 2, so the lane 3
        // item sorts first.
        return item2.lane - item1.lane;
    }
}
