/*
 * Handles the tail button action of a native ad by its style: "card" only reports a click,
 * "middle" runs full click handling with an action type built from the two destination-path flags,
 * and any other style reports a click with source "none".
 */
package funu;

class TailButtonCallback implements ActionCallback2.Listener {

    final AdActions container;

    final String style;

    final com.talnero.ads.sharemob.NativeAdSingle ad;

    TailButtonCallback(AdActions container, String style, com.talnero.ads.sharemob.NativeAdSingle ad) {

        this.container = container;

        this.style = style;

        this.ad = ad;
    }

    @Override
    public void onAction(boolean hasUseDownloadDestiPath,
                  boolean hasUseInstallDestiPath) {

        // Matching ignores case, and a null style falls to the last branch because
        // equalsIgnoreCase(null) is false.
        if ("card".equalsIgnoreCase(style)) {
            ad.reportClick(container.getContext(),
                    "tailbutton", -1);
        } else if ("middle".equalsIgnoreCase(style)) {

            ad.handleClick(container.getContext(),
                    "tailbutton", true, false,
                    com.talnero.ads.sharemob.action.ActionTypeUtils.getActionType(
                            hasUseDownloadDestiPath,
                            hasUseInstallDestiPath));
        } else {
            ad.reportClick(container.getContext(),
                    "none", -1);
        }
    }
}
