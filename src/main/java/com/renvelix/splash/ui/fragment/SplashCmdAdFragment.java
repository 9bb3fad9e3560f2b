package com.renvelix.splash.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvelix.splash.SplashPresenter;
import com.renvelix.splash.ui.view.SplashSkipView;

import funu.SplashCallback;
import funu.SplashDataProvider;
import video.watchit.R;

/**
 * The splash of a cloud command message: its picture, a skip countdown, a detail button and the
 * logo, as the command's display info asks. Taps go to the presenter: skip is the primary
 * action, the detail button the secondary one.
 */
public class SplashCmdAdFragment extends SplashBaseFragment {

    public static SplashCmdAdFragment newInstance(String portal) {
        return withPortal(new SplashCmdAdFragment(), portal);
    }

    static <T extends SplashBaseFragment> T withPortal(T fragment, String portal) {
        Bundle args = new Bundle();
        args.putString("portal", portal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public SplashPresenter onPresenterCreate() {
        return new funu.SplashPresenter(this, new SplashDataProvider(), new SplashCallback(), mOnISplashRouter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.splash_cmd_ad_fragment, container, false);
    }

    @Override
    public ImageView showAndGetAdView() {
        ImageView adView = requireView().findViewById(R.id.splash_ad_image);
        adView.setVisibility(View.VISIBLE);
        return adView;
    }

    @Override
    public void showSkipView(View root, long closeTime) {
        SplashSkipView skipView = root.findViewById(R.id.splash_skip_button);
        skipView.setVisibility(View.VISIBLE);
        skipView.setSkipDuration(closeTime);
        skipView.setOnClickListener(new SplashCmdAdPrimaryClickListener(this));
    }

    @Override
    public void hideSkipView() {
        requireView().findViewById(R.id.splash_skip_button).setVisibility(View.GONE);
    }

    @Override
    public void showDetailBtn(String adCta) {
        TextView detail = requireView().findViewById(R.id.splash_detail_button);
        detail.setText(adCta);
        detail.setVisibility(View.VISIBLE);
        detail.setOnClickListener(new SplashCmdAdSecondaryClickListener(this));
    }

    @Override
    public void setLogoViewVisibility(int visibility) {
        requireView().findViewById(R.id.splash_logo).setVisibility(visibility);
    }
}
