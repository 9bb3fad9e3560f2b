/*
 * Shared comparator instances for ordering AdData items and AdshonorGroup entries, reused instead
 * of creating new ones per sort.
 */
package funu;

import java.util.Comparator;

import com.talnero.ads.sharemob.internal.AdData;

public class SortComparators {
    public static Comparator<AdData> itemComparator = new ShareItemComparator();
    public static Comparator<AdshonorGroup> entryComparator = new GroupComparator();
}
