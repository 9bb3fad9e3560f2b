/*
 * Native ad view that, on bind, binds the ad through its helper, picks a layout from the ad's kind
 * or its ad_style extra, inflates that layout and fills it through AdInfoMapper. initHelper has to
 * run before bindAdView, which uses helper at once. The is_reported extra makes the populate call
 * get true as its last argument only on the first bind of a given ad wrapper.
 */
package funu;

import android.view.View;

import java.util.Arrays;

import video.watchit.R;

public class NativeAdView extends BaseAdView {

    private AdViewHelper helper;

    @Override
    public void notifyAdLoaded() {
        if (getAdLoadListener() != null) {
            getAdLoadListener().onAdLoaded(Arrays.asList(getAdWrapper()));
        }
    }
    @Override
    public void bindAdView() {

        helper.bindAd(getAdWrapper(), false);
        setOnClickListener(new ClickListener(this));
        View adContentView = null;
        // Every branch below assigns a layout, so this initial value is always replaced.
        int viewId = R.layout.d7;

        if (getAdWrapper().getAd() instanceof com.talnero.ads.sharemob.NativeAdSingle) {

            // For this ad type, isIconStyle() picks the layout. Otherwise ad_style "i" gives d7 and any
            // other style gives d8.
            viewId = ((com.talnero.ads.sharemob.NativeAdSingle) getAdWrapper().getAd()).isIconStyle()
                    ? R.layout.d7
                    : R.layout.d8;
        } else if ("i".equalsIgnoreCase(getAdWrapper().getStringExtra("ad_style"))) {
            viewId = R.layout.d7;
        } else if ("p".equalsIgnoreCase((getAdWrapper().getStringExtra("ad_style")))) {
            // keep old style
            viewId = R.layout.d8;
        } else {
            // keep old style
            viewId = R.layout.d8;
        }

        adContentView = View.inflate(getContext(), viewId, null);

        // Read before it is set, so the first bind sees false and every later bind of the same
        // wrapper sees true.
        boolean viewReported = getAdWrapper().getBooleanExtra("is_reported", false);

        getAdWrapper().putBooleanExtra("is_reported", true);

        AdInfoMapper.populate(getContext(), this,
                    adContentView, getAdWrapper(),
                    getAdPlacement(), null, !viewReported);

    }

    @Override
    public void initHelper() {
        helper = new AdViewHelper(this, getContext());
        setBackgroundResource(R.color.af);
    }
}
