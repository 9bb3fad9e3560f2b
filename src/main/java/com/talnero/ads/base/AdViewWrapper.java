package com.talnero.ads.base;

import android.view.View;

/**
 * A network's loaded ad that is shown as a view (a banner), destroyed when it is left.
 */
public interface AdViewWrapper {
    View getAdView();

    void destroy();
}
