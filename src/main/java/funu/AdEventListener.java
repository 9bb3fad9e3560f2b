package funu;

/**
 * Callbacks for one ad's show, load, click and close events.
 */
public interface AdEventListener {

    void onAdShown();

    void onAdLoaded(com.talnero.ads.sharemob.b errorStatus);

    void onAdClicked();

    void onAdClosed();
}
