package funu;

import android.widget.FrameLayout;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.base.AdObject;

import java.util.List;

/**
 * A view that shows one loaded ad of a placement: given the ad, it lays it out and tells its load
 * listener. It is made on the application's context, and its helper is set up as it is made.
 */
public abstract class BaseAdView extends FrameLayout {

    /** Hears the ads that the view shows. */
    public interface AdLoadListener {
        void onAdLoaded(List<AdObject> ads);
    }

    private AdObject adWrapper;
    private String adPlacement;
    private AdLoadListener adLoadListener;

    public BaseAdView() {
        super(ContextHolder.getContext());
        initHelper();
    }

    public abstract void initHelper();

    public abstract void bindAdView();

    public abstract void notifyAdLoaded();

    /** Shows the ad: lays it out, then tells the load listener. */
    public void setAdWrapper(AdObject adWrapper) {
        this.adWrapper = adWrapper;
        bindAdView();
        notifyAdLoaded();
    }

    public AdObject getAdWrapper() {
        return adWrapper;
    }

    public void setAdPlacement(String adPlacement) {
        this.adPlacement = adPlacement;
    }

    public String getAdPlacement() {
        return adPlacement;
    }

    public void setAdLoadListener(AdLoadListener adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    public AdLoadListener getAdLoadListener() {
        return adLoadListener;
    }
}
