/*
 * Callback through which a banner renderer reports its ready view, completion or failure.
 */
package com.talnero.ads.banner;

import android.view.View;

import com.talnero.ads.sharemob.AdError;

public interface AdRenderCallback {
    void onViewReady(View view);

    void onRendered();

    void onRenderFailed(AdError errorCode);
}
