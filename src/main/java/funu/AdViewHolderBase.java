package funu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talnero.ads.base.AdObject;

/**
 * The feed ad card base {@link AdCardHolder2} in the form that the banner card writes it: the card
 * is made by createItemView, bound by bindAd with the ad, and let go by onRecycle; its
 * placement is its portal.
 */
public abstract class AdViewHolderBase extends AdCardHolder2 {
    protected String portal;

    public AdViewHolderBase(ViewGroup parent, String portal) {
        super(parent, portal);
        this.portal = portal;
    }

    public abstract View createItemView(ViewGroup parent);

    public abstract void bindAd(String id, AdObject ad);

    @Override
    public View createView(ViewGroup parent) {
        return createItemView(parent);
    }

    @Override
    public void bindData(String adId, AdObject adObject) {
        bindAd(adId, adObject);
    }

    @Override
    public void release() {
        onRecycle();
    }

    public void onRecycle() {
        super.release();
    }

    public Context getContext() {
        return context;
    }

    /** The card's container takes the ad's margins: with its border or without. */
    protected void bindAdContainer(AdObject ad, LinearLayout container) {
        AdViewBinder.applyMargins(ad, container);
    }
}
