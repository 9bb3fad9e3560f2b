package com.renvelix.main;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.lenovo.anyshare.base.slider.SlidingTabLayout;
import com.renvelix.main.view.FloatingBannerPopup;
import com.talnero.base.fragment.LoadPortal;
import com.talnero.core.Logger;
import com.talnero.entity.NaviEntity;
import com.talnero.maintab.BaseMainTabFragment;
import com.talnero.maintab.BaseTabPageAdapter;
import com.talnero.stats.StatsInfo;
import com.talnero.tip.TipManager;

import funu.ChannelManager;
import funu.ChannelTabHost;
import funu.FeedCacheScope;
import funu.HomeActivityConfig;
import funu.HomeActivityConfigLoader;
import funu.NaviConfigHelper;
import funu.NaviPageCallback;
import funu.TabNameProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import video.watchit.R;

/**
 * The home tab of the main screen: an app bar whose top row fades as it collapses, over the home
 * channels' tabs and their feed pages; the containers that its feed pages share for the like
 * animation and the playing video, and the floating activity banner of the "home_activity_config"
 * cloud config. It keeps the channels' last feeds and their shown cards for the pages.
 */
public class MainHomeTabFragment extends BaseMainTabFragment implements FeedCacheScope, NaviPageCallback, ChannelTabHost {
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
    /** Per channel id: its last feed ("feed") and what its pages leave by key. */
    private final Map<String, Map<String, Object>> mChannelCache = new HashMap<>();
    private final Map<String, StatsInfo> mChannelStats = new HashMap<>();
    private int mEnterPosition = -1;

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

    @Override
    protected String getFunctionName() {
        return "HomeTab";
    }

    @Override
    protected List<NaviEntity> loadChannelList() {
        List<NaviEntity> channels = ChannelManager.getInstance().loadChannelList("m_home");
        return channels == null ? null : new ArrayList<>(channels);
    }

    /** The followed accounts have their own bottom tab: the channels leave out the subscription one. */
    @Override
    protected boolean needRemoveChannel(NaviEntity entity) {
        return "subscription".equals(entity.getType());
    }

    @Override
    protected void addPopularChannel(List<NaviEntity> channels) {
        channels.add(0, NaviConfigHelper.createHomeNavi());
    }

    @Override
    protected BaseTabPageAdapter createPageAdapter(List<NaviEntity> channels) {
        return new HomeChannelPageAdapter(getChildFragmentManager(), channels,
                getArguments() == null ? null : getArguments().getString("portal"));
    }

    /** A channel that the server gives pictures shows them as its tab (DotLineTabIndicator). */
    @Override
    protected SlidingTabLayout.TabResourceProvider createTabResourceProvider(BaseTabPageAdapter adapter) {
        return new TabIconProvider(this, adapter, adapter.getChannels());
    }

    @Override
    protected void onChannelSelected(NaviEntity entity, int position) {
        if (mEnterPosition < 0) {
            mEnterPosition = position;
        }
        TabNameProvider.setCurrentTopTabName(entity == null ? null : entity.getId());
    }

    @Override
    public synchronized Object get(String channelId, String key) {
        Map<String, Object> values = mChannelCache.get(channelId);
        return values == null ? null : values.get(key);
    }

    @Override
    public synchronized void put(String channelId, String key, Object value) {
        Map<String, Object> values = mChannelCache.get(channelId);
        if (values == null) {
            values = new HashMap<>();
            mChannelCache.put(channelId, values);
        }
        values.put(key, value);
    }

    @Override
    public Object getFeedData(String channelId) {
        return get(channelId, "feed");
    }

    @Override
    public void putFeedData(String channelId, Object feed) {
        put(channelId, "feed", feed);
    }

    /** A channel needs the network until a feed of it is kept. */
    @Override
    public boolean needFeedRefresh(String channelId) {
        return getFeedData(channelId) == null;
    }

    @Override
    public synchronized StatsInfo getStatsInfo(String collection) {
        StatsInfo info = mChannelStats.get(collection);
        if (info == null) {
            info = new StatsInfo();
            mChannelStats.put(collection, info);
        }
        return info;
    }

    /** Whether the page is the channel that the tab showed first. */
    @Override
    public boolean isEnterPosition(int position, String collection) {
        return position == mEnterPosition;
    }

    @Override
    public void onTabShowed(String collection) {
        Logger.debug("MainHomeTabFragment", "channel shown: " + collection);
    }

    @Override
    public void notifyNaviPageRefreshStart() {
        Logger.debug("MainHomeTabFragment", "channel refresh started");
    }

    @Override
    public void notifyNaviPageRefreshFinish(boolean success, boolean isRefresh) {
        Logger.debug("MainHomeTabFragment", "channel refresh done: " + success);
    }

    @Override
    public void handleFirstPageLoaded() {
        Logger.debug("MainHomeTabFragment", "first channel page loaded");
    }

    @Override
    public void handlePopuNetLoaded(LoadPortal portal) {
        Logger.debug("MainHomeTabFragment", "popular channel loaded: " + portal);
    }

    /** The host has no player of its own: -1, as the page itself, scrolls to no row. */
    @Override
    public int notifyNaviScrollToPlay(boolean up, boolean ignoreAutoPlay) {
        return -1;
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
