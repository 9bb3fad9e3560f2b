/*
 * Gives the source label for a banner ad unit.
 */
package funu;

import android.text.TextUtils;

public class MopubBannerAdapter extends BaseAdAdapter{


    public static String getAdSourceName(final String adUnitId) {

        // TextUtils.isEmpty is true for both null and empty ids, so either gives unknown.
        if(TextUtils.isEmpty(adUnitId)) {
            return "unknown";
        }

        return "mopub_banner";
    }

}
