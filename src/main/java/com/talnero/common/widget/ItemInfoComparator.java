/*
 * Orders pager ItemInfo entries by ascending position.
 */
package com.talnero.common.widget;

import java.util.Comparator;

final class ItemInfoComparator implements Comparator<VerticalViewPager.ItemInfo> {
    ItemInfoComparator() {
    }

    public int compare(VerticalViewPager.ItemInfo itemInfo, VerticalViewPager.ItemInfo itemInfo2) {
        // Positions 2 and 5 give -3, so the first item sorts earlier.
        return itemInfo.position - itemInfo2.position;
    }
}
