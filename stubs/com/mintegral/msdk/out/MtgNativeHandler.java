/*
 * Stand-in for the Mintegral SDK's native ad handler (an ad network's SDK, served by no registry;
 * not rebuilt): it has no ads, so a load answers "no fill" on the main thread.
 */
package com.mintegral.msdk.out;

import android.content.Context;
import android.view.View;

import com.mintegral.msdk.MIntegralConstans;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MtgNativeHandler extends NoFillHandler<NativeListener.NativeAdListener> {
    public MtgNativeHandler(Map<String, Object> properties, Context context) {
    }

    /** The load properties of a placement and its unit. */
    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(MIntegralConstans.PLACEMENT_ID, placementId);
        properties.put("unit_id", unitId);
        return properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void setTrackingListener(NativeListener.NativeTrackingListener listener) {
    }

    public void load() {
        answer(l -> l.onAdLoadError("no fill"));
    }

    /** Ties an ad page's views to its campaign; the stand-in has no campaign, so no click is tracked. */
    public void registerView(View view, List<View> clickableViews, Campaign campaign) {
    }

    public void release() {
        listener = null;
    }
}
