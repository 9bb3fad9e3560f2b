/*
 * Feed fragment for one navigation entity inside a main tab. parseArgs reads the tab name and
 * entity, and onCreate finds an optional cache scope and slide callback on the parent fragment or
 * activity. Loading serves the first page from that cache and writes fresh first pages back to it.
 * Stats names take their home form only on the "m_home" tab. A "profile_change" event either
 * refreshes at once or sets a pending flag, which forces the next refresh and is cleared by the
 * next network response.
 */
package com.renvelix.main.home.feed.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.talnero.base.event.IEventData;
import com.talnero.base.fragment.LoadPortal;
import com.talnero.base.fragment.ErrorConfigFactory;
import com.talnero.base.util.NetworkStatusCard;
import com.talnero.entity.NaviEntity;
import com.talnero.entity.card.SZCard;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.entity.feed.SZFeedEntity;
import com.talnero.siplayer.VideoPlayerView;
import com.talnero.siplayer.component.external.PlayerControlComponent;
import com.talnero.stats.StatsInfo;
import com.talnero.stats.ChannelStats;
import com.talnero.stats.LoadResultStats;
import com.talnero.video.feed.VideoFeedCardFragment;
import com.talnero.video.feed.CollectionJsonBuilder;
import com.talnero.video.feed.player.FeedItemPlayer;

import funu.EventBus;
import funu.TabNameProvider;
import funu.FeedFragmentView;
import funu.FeedCacheScope;
import funu.ChannelTabHost;

import java.util.List;

public class HomeFeedFragment extends VideoFeedCardFragment implements FeedFragmentView {

    /**
     * Main tab this feed lives in, read from the "main_tab_name" argument; it is compared with the
     * current main tab for visibility and with "m_home" for stats names.
     */
    protected String mCurrentTabName;
    /**
     * Set true by loadLocal when cached cards were returned.
     */
    protected boolean mLoadFromCacheForFirstLoad;
    protected NaviEntity mNaviEntity;
    /**
     * Parent fragment or activity that stores first-page feed data per navi id; it is null when
     * neither provides one, and each use checks for that.
     */
    protected FeedCacheScope mICacheScope;
    /**
     * Pending reload after a profile change while hidden; it forces isNeedRefresh, and a refresh
     * on tab return, until onNetResponse clears it.
     */
    private boolean mShouldPreferenceLoad;

    public interface ChildFragmentCallback {
        void notifyListSlided();
    }

    /**
     * Found in onCreate, parent before activity; it is told only of the first list slide.
     */
    private ChildFragmentCallback mOnChildFragmentCallback;

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // A view created while already visible reports the tab show here; later visibility changes
        // report it from onUserVisibleHintChanged.
        if (getUserVisibleHint()) {
            statsChannelTabShow();
        }
    }

    /**
     * Host lookup: the parent fragment if it is a ChannelTabHost, else the activity if it is one,
     * else the base stats info.
     */
    @Override
    protected final StatsInfo createStatsInfo() {
        ChannelTabHost statsProvider = null;
        if (this.getParentFragment() == null || !(this.getParentFragment() instanceof ChannelTabHost)) {
            if (this.getActivity() instanceof ChannelTabHost) {
                statsProvider = ChannelTabHost.class.cast(this.getActivity());
            }
        } else {
            statsProvider = ChannelTabHost.class.cast(this.getParentFragment());
        }

        return statsProvider == null ? super.createStatsInfo() : statsProvider.getStatsInfo(this.mCollectionValue);
    }

    /**
     * Latches after the first slide, so the callback fires at most once per fragment instance.
     */
    boolean mListSlided = false;

    @Override
    protected SZFeedEntity doLoadNet(String token) throws MobileClientException {
        SZFeedEntity data = super.doLoadNet(token);
        // Only a first page (empty token) that loaded is cached, keyed by navi id, so that
        // loadLocal can serve it on the next first load.
        if (this.mICacheScope != null && TextUtils.isEmpty(token) && data != null) {
            this.mICacheScope.putFeedData(this.getNaviId(), data);
        }

        return data;
    }

    @Override
    protected NetworkStatusCard.ErrorConfig getErrorConfig() {
        return ErrorConfigFactory.getDefaultErrorConfig();
    }

    /**
     * A null prefix turns off tab show and load result stats for tabs other than "m_home".
     */
    protected String getModulePrefix() {
        String prefix;
        if("m_home".equals(this.mCurrentTabName)) {
            prefix = "Home_";
        }
        else {
            prefix = null;
        }

        return prefix;
    }

    public NaviEntity getNaviEntity() {
        return this.mNaviEntity;
    }

    /**
     * Needs mNaviEntity, which parseArgs sets from the "nv_entity" argument.
     */
    protected String getNaviId() {
        return this.mNaviEntity.getId();
    }

    @Override
    protected String getPVEArea() {
        return "/" + this.getNaviId();
    }

    @Override
    protected String getPVEPage() {
        String page = null;
        if ("m_home".equals(this.mCurrentTabName)) {
            page = "/ShareHome";
        }
        return page;
    }

    /**
     * Each call retags the player's control component with source type 4 and the navi id, then
     * returns the same controller; with no controller, entity or player view, it returns the
     * controller untouched.
     */
    @Override
    protected FeedItemPlayer getPlayController() {
        FeedItemPlayer result;
        FeedItemPlayer playController = super.getPlayController();
        if(playController == null || this.mNaviEntity == null) {
            result = playController;
        }
        else {
            VideoPlayerView components = playController.getPlayer();
            if(components == null) {
                result = playController;
            }
            else {
                // Assumes the player always holds its PlayerControlComponent; a null component
                // would throw here.
                PlayerControlComponent component = components.getComponent(PlayerControlComponent.class);
                component.setSourceType(4);
                component.setSourceId(this.mNaviEntity.getId());
                component.apply();
                result = playController;
            }
        }

        return result;
    }

    @Override
    protected String getPortalPrefix() {
        String prefix;
        if ("m_home".equals(this.mCurrentTabName)) {
            // For example, navi id music on the "m_home" tab gives "home_card_music_"; other tabs
            // keep the base prefix.
            prefix = "home_card_" + this.getNaviId() + "_";
        } else {
            prefix = super.getPortalPrefix();
        }
        return prefix;
    }

    @Override
    protected String getStatsPage() {
        String page;
        if("m_home".equals(this.mCurrentTabName)) {
            page = "home_tab_" + this.getNaviId();
        }
        else {
            page = null;
        }

        return page;
    }

    @Override
    protected boolean isCurrentFragmentVisible() {
        // Visible to the base class and also on the current main tab, so hidden main tabs do not
        // count.
        return super.isCurrentFragmentVisible() && this.isCurrentTab();
    }

    protected boolean isCurrentTab() {
        return TabNameProvider.getCurrentMainTabName().equals(this.mCurrentTabName);
    }

    @Override
    public boolean isEventTarget(int tabId, IEventData data) {
        boolean isTarget = true;
        // Event id 10 always targets this fragment; a fragment without a parent takes no other
        // events, and the rest go to the base check.
        if(tabId == 10) {
        }
        else if(this.getParentFragment() == null) {
            isTarget = false;
        }
        else {
            isTarget = super.isEventTarget(tabId, data);
        }

        return isTarget;
    }

    /**
     * Priority: a pending profile reload first, then the cache scope's own view for this navi id,
     * then the base rule.
     */
    @Override
    protected boolean isNeedRefresh() {
        boolean needRefresh;
        if(this.mShouldPreferenceLoad) {
            needRefresh = true;
        }
        else if(this.mICacheScope != null) {
            needRefresh = this.mICacheScope.needFeedRefresh(this.getNaviId());
        }
        else {
            needRefresh = super.isNeedRefresh();
        }

        return needRefresh;
    }

    @Override
    public boolean loadNetData(String token) {
        return super.loadNetData(token);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment wins over the activity for both the cache scope and the slide
        // callback; either may stay null.
        if(this.getParentFragment() instanceof FeedCacheScope) {
            this.mICacheScope = FeedCacheScope.class.cast(this.getParentFragment());
        }
        else if(this.getActivity() instanceof FeedCacheScope) {
            this.mICacheScope = FeedCacheScope.class.cast(this.getActivity());
        }

        if(this.getParentFragment() instanceof ChildFragmentCallback) {
            this.mOnChildFragmentCallback = ChildFragmentCallback.class.cast(this.getParentFragment());
        }
        else if(this.getActivity() instanceof ChildFragmentCallback) {
            this.mOnChildFragmentCallback = ChildFragmentCallback.class.cast(this.getActivity());
        }

        // Registered here and removed in onDestroy; the two must stay paired so the listener is
        // not left registered.
        EventBus.getInstance().addListener("profile_change", this);
    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().removeListener("profile_change", this);
        super.onDestroy();
    }

    @Override
    protected void onListSlided() {
        super.onListSlided();
        if(!this.mListSlided && this.mOnChildFragmentCallback != null) {
            this.mListSlided = true;
            this.mOnChildFragmentCallback.notifyListSlided();
        }
    }

    @Override
    public void onListenerChange(String event, Object arg) {
        // Profile changes go to userPreferenceChanged; every other event passes to the base class.
        if("profile_change".equals(event)) {
            this.userPreferenceChanged();
        }
        else {
            super.onListenerChange(event, arg);
        }
    }

    @Override
    public void onMainTabPageChanged(String tabName) {
        super.onMainTabPageChanged(tabName);
        // Returning to this feed's main tab while visible runs a pending profile reload; the flag
        // stays set until onNetResponse.
        if(tabName.equals(this.mCurrentTabName)) {
            if(this.isCurrentFragmentVisible() && this.mShouldPreferenceLoad) {
                this.scrollToBeginAndRefresh();
            }
        }
    }

    @Override
    public void onNetError(boolean loadFromCache, Throwable err) {
        super.onNetError(loadFromCache, err);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onUserVisibleHintChanged(boolean isVisibleToUser) {
        super.onUserVisibleHintChanged(isVisibleToUser);
        // Reports only once the view exists; before that, afterViewCreated handles the show.
        if(this.isViewCreated()) {
            if(isVisibleToUser) {
                this.statsChannelTabShow();
            }
        }
    }

    @Override
    protected void parseArgs(Bundle args) {
        super.parseArgs(args);
        // Requires both arguments, since the getValue call below reads the "nv_entity" entity
        // directly.
        this.mCurrentTabName = args.getString("main_tab_name");
        this.mNaviEntity = NaviEntity.class.cast(args.getSerializable("nv_entity"));
        this.mCollectionValue = this.mNaviEntity.getValue();

        // A referrer already set by the base args is kept; otherwise it is built from the tab name
        // and collection value.
        if(TextUtils.isEmpty(this.mReferrer)) {
            this.mReferrer = CollectionJsonBuilder.build(this.mCurrentTabName, this.mCollectionValue);
        }
    }

    @Override
    public final List<SZCard> processDataEx(boolean isRefreshed, boolean isAppend, List<SZCard> previousData) {
        // Returns the given list as is, null included; the base call runs only for a non-null
        // list, and its result is dropped.
        if(previousData == null) {
            previousData = null;
        }
        else {
            super.processDataEx(isRefreshed, isAppend, previousData);
        }

        return previousData;
    }

    protected void statsChannelTabShow() {
        ChannelTabHost statsProvider = null;
        if (this.getParentFragment() == null || !(this.getParentFragment() instanceof ChannelTabHost)) {
            if (this.getActivity() instanceof ChannelTabHost) {
                statsProvider = ChannelTabHost.class.cast(this.getActivity());
            }
        } else {
            statsProvider = ChannelTabHost.class.cast(this.getParentFragment());
        }

        if (statsProvider != null) {
            // Uses the fragment's portal when the host reports this page position as the entry
            // one, else "channel_switch".
            String show_portal = statsProvider.isEnterPosition(this.mPagePosition, this.mCollectionValue) ? this.mPortal : "channel_switch";
            // The host is told of the show even when no stats prefix is set.
            statsProvider.onTabShowed(this.mCollectionValue);
            String channel_type = this.getModulePrefix();
            if (channel_type != null) {
                ChannelStats.reportTabShow(channel_type, show_portal, this.mCollectionValue, "", this.getStatsPage());
            }

        }
    }

    @Override
    protected void statsLoadResult(String tab, int loadedState, String err, LoadPortal portal) {
        String modulePrefix = this.getModulePrefix();
        // Load results are collected only for tabs with a module prefix, that is "m_home".
        if(modulePrefix != null) {
            LoadResultStats.collectLoadResult(modulePrefix, portal, tab, loadedState, err, this.getStatsPage(), null);
        }
    }

    protected void userPreferenceChanged() {
        if (this.isCurrentFragmentVisible()) {
            this.scrollToBeginAndRefresh();
        } else {
            this.mShouldPreferenceLoad = true;
        }
    }

    @Override
    public List<SZCard> loadLocal() throws Exception {
        List<SZCard> localList;
        FeedCacheScope main_page = this.mICacheScope;
        if (main_page != null) {

            // Reads what doLoadNet stored; a missing entry, a non-feed object or a null card list
            // all return null.
            Object cache = main_page.getFeedData(this.getNaviId());
            if (cache != null && cache instanceof SZFeedEntity) {
                localList = ((SZFeedEntity) cache).getCards();
                if (localList != null) {
                    this.mLoadFromCacheForFirstLoad = true;
                    return localList;
                }
            }
        }
        localList = null;

        return localList;
    }

    @Override
    public void onNetResponse(boolean cache, List<SZCard> cardList) {
        super.onNetResponse(cache, cardList);
        // Cleared after the base handling, so any network response, whether from cache or not,
        // ends a pending profile reload.
        this.mShouldPreferenceLoad = false;
    }

    @Override
    protected void onResponse(boolean z, boolean z2, List<SZCard> list) {
        super.onResponse(z, z2, list);
    }
}
