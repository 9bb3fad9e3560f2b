/*
 * Orders ad items by ascending sortKey, found by subtracting the keys. For example, keys 5 and 2
 * give 3, so 2 sorts first.
 */
package com.talnero.ads;

import com.talnero.ads.base.AdItem;

import java.util.Comparator;

class SortKeyComparator implements Comparator<AdItem> {
    final AdLoadManager owner;

    SortKeyComparator(AdLoadManager manager) {
        owner = manager;
    }

    @Override
    public int compare(AdItem ai1, AdItem ai2) {
        return ai1.sortKey - ai2.sortKey;
    }
}
