package funu;

/**
 * A click on another network's ad item that is reported as the ads' own: the ad, the item and the
 * app it leads to.
 */
class ThirdPartyAdRequest {
    AdInfo adInfo;
    String pid;
    String item;
    int position;
    String extra;
    String packageName;
    String creativeId;

    /** The ad's placement and id. */
    static class AdInfo {
        String placementId;
        String adId;
    }
}
