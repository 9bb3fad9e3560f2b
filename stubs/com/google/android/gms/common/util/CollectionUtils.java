/*
 * Stand-in for Play services' collection helper (Play services is served by no registry): the
 * one check that the app calls.
 */
package com.google.android.gms.common.util;

import java.util.Collection;

public final class CollectionUtils {

    /** True for a null or empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
