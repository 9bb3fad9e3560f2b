/*
 * Builds ad slot names from a network prefix and a size, picking one of two naming styles by
 * AppUtils.useFullAdNames(). Interface fields are static and final, so that call is read only
 * once, when the interface initializes.
 */
package funu;

import com.talnero.ads.utils.AppUtils;

public interface AdSlotIds {
    String admobPrefix = AppUtils.useFullAdNames() ? "admobbanner" : "admbanner";
    /**
     * For example, the full style gives "admobbanner-320x50" and the other style gives
     * "admbanner-320x50-mb".
     */
    String banner320x50 = admobPrefix + "-" + (AppUtils.useFullAdNames() ? "320x50" : "320x50-mb");
    String banner468x60 = admobPrefix + "-468x60-as";
    String banner320x100 = admobPrefix + "-320x100-as";
    String banner728x90 = admobPrefix + "-728x90-as";
    String banner300x250 = admobPrefix + "-" + (AppUtils.useFullAdNames() ? "300x250" : "300x250-as");
    String banner160x600 = admobPrefix + "-160x600-as";
    String bannerSmart = admobPrefix + "-smart-banner";
    String bannerAdaptive = admobPrefix + "-adaptive";

    String mopubPrefix = AppUtils.useFullAdNames() ? "mopubbanner" : "mopbanner";
    String mopub320x50 = mopubPrefix + "-320x50";
    String mopub300x250 = mopubPrefix + "-300x250";
}
