/*
 * Callback for an ad event, given the ad item and an untyped payload.
 */
package funu;

import com.talnero.ads.base.AdItem;

public interface AdEventListener2 {
    void onEvent(AdItem adItem, Object obj);
}
