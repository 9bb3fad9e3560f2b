package com.renvelix.main;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.renvelix.main.view.FloatingBannerPopup;
import com.talnero.base.fragment.BaseFragment;
import com.talnero.core.Logger;
import com.talnero.tip.TipManager;

import funu.HomeActivityConfig;
import funu.HomeActivityConfigLoader;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

/**
 * The home tab of the main screen: an app bar whose top row fades as it collapses, the containers
 * that its feed pages share for the like animation and the playing video, and the floating
 * activity banner of the "home_activity_config" cloud config.
 */
public class MainHomeTabFragment extends BaseFragment {
    View mRootView;
    AppBarLayout mAppBarLayout;
    /** The top row of the app bar, faded by AppBarOffsetListener. */
    View mActionBarView;
    int mCurrentAppBarVerticalOffset;
    /** Run once the app bar rests fully expanded or fully collapsed. */
    final List<Runnable> mAppBarOffsetChangedActions = new ArrayList<>();
    FloatingBannerPopup activityEntrancePopWindow;
    private FrameLayout mLikeViewContainer;
    private FrameLayout mVideoViewContainer;

    @Override
    protected int getContentViewLayout() {
        return R.layout.main_home_tab;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view;
        mAppBarLayout = view.findViewById(R.id.home_app_bar);
        mActionBarView = view.findViewById(R.id.home_action_bar);
        mLikeViewContainer = view.findViewById(R.id.home_like_container);
        mVideoViewContainer = view.findViewById(R.id.home_video_container);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        showActivityEntrance();
    }

    /** Queues the activity banner with the tip manager when the cloud config has one. */
    private void showActivityEntrance() {
        HomeActivityConfig config = null;
        try {
            config = HomeActivityConfigLoader.INSTANCE.getHomeActivityConfig(requireContext());
        } catch (Exception e) {
            Logger.debug("MainHomeTabFragment", "no home activity config: " + e.getMessage());
        }
        if (config != null) {
            TipManager.getInstance().addTip(new EntrancePopupTip(this, config));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The banner leaves with the tab and comes back with it, unless the user closed it.
        if (activityEntrancePopWindow == null || activityEntrancePopWindow.isDismissed()) {
            return;
        }
        if (hidden) {
            activityEntrancePopWindow.dismiss();
        } else if (!activityEntrancePopWindow.isShowing() && mRootView != null) {
            mRootView.post(new EntrancePopupRunnable(this));
        }
    }

    @Override
    public void onDestroyView() {
        if (activityEntrancePopWindow != null) {
            activityEntrancePopWindow.dismiss();
        }
        super.onDestroyView();
    }

    /** Runs and clears the queued actions now that the app bar is at one of its ends. */
    void handleAppBarOffsetChangeActions(AppBarLayout appBarLayout) {
        List<Runnable> actions = new ArrayList<>(mAppBarOffsetChangedActions);
        mAppBarOffsetChangedActions.clear();
        for (Runnable action : actions) {
            action.run();
        }
    }

    public FrameLayout getLikeViewContainer() {
        return mLikeViewContainer;
    }

    public FrameLayout getVideoViewContainer() {
        return mVideoViewContainer;
    }
}
