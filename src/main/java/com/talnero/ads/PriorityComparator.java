/*
 * Orders cache keys by ascending item position, found by subtracting the positions. For example,
 * positions 3 and 1 give 2, so 1 sorts first.
 */
package com.talnero.ads;

import funu.CacheKey;

import java.util.Comparator;

final class PriorityComparator implements Comparator<CacheKey> {
    PriorityComparator() {
    }

    @Override
    public int compare(CacheKey left, CacheKey right) {
        final com.talnero.entity.item.ItemInfo first = left.itemInfo;
        final com.talnero.entity.item.ItemInfo second = right.itemInfo;
        return first.getPosition() - second.getPosition();
    }
}
