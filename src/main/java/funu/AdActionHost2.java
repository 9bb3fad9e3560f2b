package funu;

import com.talnero.ads.base.AdObject;

import video.watchit.R;

/**
 * The portal view that PortalAdView gives an ad card on the nested home feed and on the detail
 * page's recommend list: the card's clicks go to its ad.
 */
class AdActionHost2 extends PortalView {
    final String portal;

    AdActionHost2(String portal) {
        this.portal = portal;
    }

    @Override
    int getLayoutRes() {
        return R.layout.portal_ad_card;
    }

    @Override
    void bind(AdObject adObject, int position, String portal) {
        super.bind(adObject, position, portal);
        cardView.setOnClickListener(new ShareClickListener2(this, ad));
    }
}
