/*
 * Reports a card-button click on the wrapped native ad, using the owner view's context and an
 * action type derived from the like and dislike flags; a null ad is ignored.
 */
package funu;

class CardButtonListener implements DownloadButtonHelper.ClickListener {
    final com.talnero.ads.sharemob.NativeAdSingle ad;
    final AdCardView owner;

    CardButtonListener(AdCardView view, com.talnero.ads.sharemob.NativeAdSingle nativeAdSingle) {
        owner = view;
        ad = nativeAdSingle;
    }

    @Override
    public void onClick(boolean like, boolean dislike) {
        if (ad != null) {
            ad.reportClick(owner.context, "cardbutton", com.talnero.ads.sharemob.action.ActionTypeUtils.getActionType(like, dislike));
        }
    }
}
