/*
 * Comparator for ad entries: higher priority first when both entries carry priority info, then
 * lower order first, then higher weight first.
 */
package funu;

import java.util.Comparator;

import com.talnero.ads.sharemob.internal.AdData;

final class ShareItemComparator implements Comparator<AdData> {
    ShareItemComparator() {
    }

    @Override
    public int compare(AdData left, AdData right) {
        int rc = 0;
        if (left.getPriorityInfo() != null && right.getPriorityInfo() != null
                && (rc = right.getPriority() - left.getPriority()) != 0) {
            return rc;
        }

        if ((rc = left.getOrder() - right.getOrder()) == 0) {
            rc = right.getWeight() - left.getWeight();
        }

        return rc;
    }
}
