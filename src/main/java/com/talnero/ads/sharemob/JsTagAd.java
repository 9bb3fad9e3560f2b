package com.talnero.ads.sharemob;

import android.content.Context;

/**
 * An ad of the app's own network whose creative is a script tag, drawn in a web view
 * (AdUtils.isJsTagAd).
 */
public class JsTagAd extends BaseAd {
    public JsTagAd(Context context, String placementId) {
        super(context, placementId);
    }
}
