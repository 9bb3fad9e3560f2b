package funu;

/**
 * Forwards card button clicks with the like and dislike state to the ad under the "cardbutton"
 * source. Nothing happens when no ad is set.
 */
class CardButtonListener implements DownloadButtonHelper.ClickListener {
    final com.talnero.ads.sharemob.y ad;
    final AdCardView owner;

    CardButtonListener(AdCardView view, com.talnero.ads.sharemob.y nativeAdSingle) {
        owner = view;
        ad = nativeAdSingle;
    }

    @Override
    public void onClick(boolean like, boolean dislike) {
        if (ad != null) {
            ad.a(owner.context, "cardbutton", com.talnero.ads.sharemob.action.A.a(like, dislike));
        }
    }
}
