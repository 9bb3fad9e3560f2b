/*
 * Decides whether a placement URL may load. An empty URL or any exception, such as a null
 * placement id, gives false; the pp and splash ids defer to their load policies, and every other
 * id is allowed.
 */
package funu;

import android.text.TextUtils;

import com.talnero.ads.AdSlotIds;
import com.talnero.ads.SplashLoadPolicy;
import com.talnero.ads.utils.UrlUtils;

public class PlacementFilter {
    public static boolean isAllowed(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            String id = UrlUtils.getPlacementId(url);
            if (id.equalsIgnoreCase(AdSlotIds.ppId)) {
                return PpLoadPolicy.canLoad();
            } else if (id.equalsIgnoreCase(AdSlotIds.splashId)) {
                return SplashLoadPolicy.canLoad();
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
