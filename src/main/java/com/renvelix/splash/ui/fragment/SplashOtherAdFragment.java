package com.renvelix.splash.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import com.renvelix.splash.SplashAdShowLoader;
import com.renvelix.splash.SplashOtherAdPresenter;
import com.renvelix.splash.SplashPresenter;

/**
 * The splash of an ad of the ad layer, in the command splash's views: the ad, a skip countdown
 * and the logo. A tap on the ad is the ad's click; a tap on skip goes to the presenter's primary
 * action.
 */
public class SplashOtherAdFragment extends SplashCmdAdFragment {

    public static SplashOtherAdFragment newInstance(String portal) {
        return withPortal(new SplashOtherAdFragment(), portal);
    }

    @Override
    public SplashPresenter onPresenterCreate() {
        return new SplashOtherAdPresenter(this, new SplashAdShowLoader(), mOnISplashRouter);
    }

    @Override
    public ImageView showAndGetAdView() {
        ImageView adView = super.showAndGetAdView();
        adView.setOnClickListener(new SplashOtherAdClickListener(this, true));
        return adView;
    }

    @Override
    public void showSkipView(View root, long closeTime) {
        super.showSkipView(root, closeTime);
        root.findViewById(video.watchit.R.id.splash_skip_button).setOnClickListener(new SplashOtherAdClickListener(this, false));
    }
}
