package funu;

import java.util.Comparator;

/**
 * Orders the groups of a placement's ads (AdshonorGroup): higher priority first, then the higher
 * price bid, and last the group's random factor, so that equal groups come in no fixed order.
 */
final class GroupComparator implements Comparator<AdshonorGroup> {
    @Override
    public int compare(AdshonorGroup left, AdshonorGroup right) {
        int rc = right.getPriority() - left.getPriority();
        if (rc == 0) {
            rc = right.getPriceBid() - left.getPriceBid();
        }
        if (rc == 0) {
            rc = left.getRandomFactor() - right.getRandomFactor();
        }
        return rc;
    }
}
