/*
 * Callbacks for an ad's shown, load result, click and close events.
 */
package funu;

public interface AdEventListener {

    void onAdShown();

    void onAdLoaded(com.talnero.ads.sharemob.AdError errorStatus);

    void onAdClicked();

    void onAdClosed();
}
