/*
 * Shared base for the loaders here: it sets sourceTag to "mv" and parses placement ids of the form
 * "placement-unit" by splitting on "-". Subclasses feed the two parts to the SDK.
 */
package com.jaltaro.mediation.loader;

import android.text.TextUtils;

import com.mintegral.msdk.MIntegralConstans;
import com.talnero.ads.base.AdContext;

import funu.AppLogger;
import funu.UnifiedNetworkAd;

import java.util.HashMap;

public abstract class MIntegralBaseAdLoader extends UnifiedNetworkAd {

    MIntegralBaseAdLoader(AdContext adConfig) {
        super(adConfig);

        sourceTag = "mv";

    }

    /**
     * "123-456" gives PLACEMENT_ID "123" and "unit_id" "456". An id without "-" gives an empty
     * map, and "1-2-3" gives empty strings for both keys.
     */
    public HashMap<String, Object> getAdParamId(String placementId) {
        HashMap<String, Object> pairs = new HashMap<>();
        if (TextUtils.isEmpty(placementId) || !placementId.contains("-")) {
            AppLogger.d("AD.Loader.Mv.Base", "#getAdParamId parse fail, placementId=" + placementId);
            return pairs;
        }

        String[] ids = placementId.split("-");
        if (ids.length == 2) {
            pairs.put(MIntegralConstans.PLACEMENT_ID, ids[0]);
            pairs.put("unit_id", ids[1]);
        } else {
            pairs.put(MIntegralConstans.PLACEMENT_ID, "");
            pairs.put("unit_id", "");
            AppLogger.d("AD.Loader.Mv.Base", "#getAdParamId parse fail, placementId=" + placementId);
        }

        return pairs;
    }

    public String getRealPlacementId(String placementId) {
        if (TextUtils.isEmpty(placementId) || !placementId.contains("-")) {
            AppLogger.d("AD.Loader.Mv.Base",
                    "#getRealPlacementId parse fail, placementId=" + placementId);
            return "";
        }

        String[] ids = placementId.split("-");
        // Takes the first part whatever the count, so "1-2-3" gives "1" and "-5" gives "".
        return ids[0];
    }

    public String getUnitId(String placementId) {
        if (TextUtils.isEmpty(placementId) || !placementId.contains("-")) {
            AppLogger.d("AD.Loader.Mv.Base", "#getUnitId parse fail, placementId=" + placementId);
            return "";
        }

        String[] ids = placementId.split("-");
        // String.split drops trailing empty parts, so "123-" yields one part and the result is "".
        if (ids.length == 2) {
            return ids[1];
        } else {
            AppLogger.d("AD.Loader.Mv.Base", "#getUnitId parse fail, placementId=" + placementId);
            return "";
        }
    }
}
