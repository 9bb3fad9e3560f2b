package com.talnero.ads.sharemob;

import com.talnero.ads.utils.UrlUtils;

/**
 * Helpers over the own network's (adshonor) ad ids.
 */
public class ShareMobHelper {

    /**
     * The priority that a unit of an own-network id carries in its "##" marker ("272##cpt" is
     * booked by time); a unit without the marker is sold as usual.
     */
    public static Ad.Priority getPriority(String unit) {
        String marker = UrlUtils.extractAfterMarker(unit);
        return "cpt".equalsIgnoreCase(marker) ? Ad.Priority.CPT : Ad.Priority.NORMAL;
    }
}
