/*
 * Specializes the home feed list for a channel tab nested inside a parent home fragment. onCreate
 * takes the parent as a NaviPageCallback when it implements one, and onDestroy clears it again.
 * While set, the callback is told when loads start and finish and decides auto-scroll offsets. The
 * fragment borrows the parent's containers for the video player and the like animation. It
 * suspends auto-play while certain tips are shown, reported through the activity's HomeStateModel.
 * It reports launch readiness to LaunchTracker on the first bound item, on an empty view and on an
 * error.
 */
package com.renvelix.main.home.feed.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renvelix.app.launcher.LaunchTracker;
import com.renvelix.main.MainHomeTabFragment;
import com.renvelix.main.MainLoadStepStats;
import com.renvelix.person.interest.InterestTip;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.event.IEventData;
import com.talnero.base.event.StringEventData;
import com.talnero.base.fragment.LoadPortal;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.widget.pulltorefresh.ActionPullToRefreshRecyclerView;
import com.talnero.base.widget.pulltorefresh.PullToRefreshBase;
import com.talnero.common.widget.NestScrollFixPull2Refresh;
import com.talnero.core.ConfigHelper;
import com.talnero.core.Logger;
import com.talnero.core.lang.ContextHolder;
import com.talnero.entity.card.SZCard;
import com.talnero.minivideo.widget.like_anim.LikeEruptView;
import com.talnero.stats.LoadResultStats;
import com.talnero.tip.GuideTip;
import com.talnero.tip.OverlayTip;
import com.talnero.tip.Tip;
import com.talnero.video.feed.adapter.VideoCardListAdapter;
import com.talnero.video.feed.holder.svideo.SVideoCardPosterViewHolder;
import com.talnero.video.stagger.model.HomeStateModel;

import funu.NaviPageCallback;
import funu.PveStatsBuilder;

import java.util.List;

import video.watchit.R;
import funu.StatsReporter;

public class HomeNestedFeedFragment extends HomeFeedFragment {

    /**
     * Read by shouldShowProgressBar and initialised from the "show_progressbar_first" argument.
     * After the first adapter update it is forced back to true, so the argument only affects the
     * first load.
     */
    private boolean mShouldShowProgressBarFirst = true;

    /**
     * Both flags are set together by onTipShow and cleared together by onTipDismiss. They are ORed
     * with the base class's own reasons to block auto-play.
     */
    private boolean shouldInterceptAutoPlayNext = false;
    private boolean shouldInterceptAutoPlay = false;

    /**
     * Stays null when the parent is not a MainHomeTabFragment or has no like container.
     */
    protected LikeEruptView mLikeEruptView;

    /**
     * Every use null-checks this field because it is null when the parent does not implement
     * NaviPageCallback and after onDestroy.
     */
    protected NaviPageCallback mNaviPageCallback;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onCreate runs before onViewCreated, so mNaviPageCallback is already resolved here.
        // Pull-to-refresh gating is wired only when both the layout and the parent support it.
        ActionPullToRefreshRecyclerView recyclerView = getRefreshLayout();
        if (recyclerView instanceof NestScrollFixPull2Refresh) {
            if (mNaviPageCallback instanceof NestScrollFixPull2Refresh.Pull2RefreshAcceptable) {
                ((NestScrollFixPull2Refresh) recyclerView).setPull2RefreshAcceptable((NestScrollFixPull2Refresh.Pull2RefreshAcceptable) mNaviPageCallback);
            }
        }

        initLikeEruptView(view.getContext());
    }

    /**
     * Looks the view up by the "like_anim" tag in the parent's container, so several nested feeds
     * under one parent share a single instance. A full-size view is created and added only when
     * none exists yet.
     */
    private void initLikeEruptView(Context context) {
        if (getParentFragment() instanceof MainHomeTabFragment) {
            FrameLayout container = ((MainHomeTabFragment) getParentFragment()).getLikeViewContainer();
            if (container != null) {
                mLikeEruptView = (LikeEruptView) container.findViewWithTag("like_anim");
                if (mLikeEruptView == null) {
                    mLikeEruptView = new LikeEruptView(context);
                    mLikeEruptView.setTag("like_anim");
                    container.addView(mLikeEruptView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        }
    }

    @Override
    protected boolean isShowDanmuView() {
        return true;
    }

    @Override
    protected boolean isSupportRefreshTip() {
        return true;
    }

    /**
     * When true, a cache-backed refresh in updateAdapterData skips the refresh-count tip.
     */
    protected boolean isRefreshFromBackKey() {
        return false;
    }

    @Override
    protected String getChannelId() {
        return getNaviId();
    }

    @Override
    protected boolean isHomeChannelTab() {
        return true;
    }

    @Override
    protected String getPortalPrefix() {
        // For a navi id of "music" this yields "home_card_music_".
        return "home_card_" + getNaviId() + "_";
    }

    @Override
    protected String getPVEPage() {
        return "/ShareHome";
    }

    @Override
    protected FrameLayout getVideoContainer() {
        // Uses the parent's container so the player sits in the parent's layout. It falls back to
        // the base container when the parent is another type or returns null.
        if (getParentFragment() instanceof MainHomeTabFragment) {
            FrameLayout videoViewContainer = ((MainHomeTabFragment) getParentFragment()).getVideoViewContainer();
            if (videoViewContainer != null)
                return videoViewContainer;
        }
        return super.getVideoContainer();
    }

    @Override
    protected int beforeAutoScroll(int firstCompletelyVisibleItemPosition, boolean up, boolean ignoreAutoPlay) {
        // When a parent callback exists, its result replaces the base class's computation
        // entirely.
        if (mNaviPageCallback != null) {
            return mNaviPageCallback.notifyNaviScrollToPlay(up, ignoreAutoPlay);
        }
        return super.beforeAutoScroll(firstCompletelyVisibleItemPosition, up, ignoreAutoPlay);
    }

    /**
     * Each time the fragment becomes visible it adds one to the "unvisible" intercept count.
     * Subclasses may override this hook.
     */
    protected void handleViewVisible() {
        MainLoadStepStats.getInstance().addInterceptCount("unvisible");
    }

    @Override
    protected void onUserVisibleHintChanged(boolean isVisibleToUser) {
        super.onUserVisibleHintChanged(isVisibleToUser);
        if (isVisibleToUser) {
            handleViewVisible();
        }
    }

    @Override
    protected boolean shouldShowProgressBar() {
        return mShouldShowProgressBarFirst;
    }

    @Override
    protected void parseArgs(Bundle args) {
        super.parseArgs(args);

        // A missing key keeps the default of true.
        mShouldShowProgressBarFirst = args.getBoolean("show_progressbar_first", true);
    }

    /**
     * Posting defers the tip until the list's queued work runs. The tip shows only when the count
     * is positive and no refresh is in progress. The count is then zeroed so it is not shown
     * twice. If a refresh is running, the count is kept. For example, a count of 12 is formatted
     * into the a7j string as "12".
     */
    private void showRefreshCountTip() {
        if (mRecyclerView != null) {
            mRecyclerView.post(() -> {

                if (mRefreshTipShowCount > 0) {
                    if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
                        String tip = String.format(
                                ContextHolder.getContext().getResources().getString(R.string.a7j), String.valueOf(mRefreshTipShowCount));
                        mSwipeRefreshLayout.showRefreshTip(tip, PullToRefreshBase.RefreshTipState.COMPLETE);
                        mRefreshTipShowCount = 0;
                    }
                }
            });
        }
    }

    @Override
    protected void onRefreshTipShowed() {
        // Reports the update-tip show only when the "content_update_tip" config flag is on; it
        // defaults to off. The route is built from the segments /ShareHome, /Feed and /Update.
        if (ConfigHelper.getBoolean(ContextHolder.getContext(), "content_update_tip", false)) {
            PveStatsBuilder routeBuilder = PveStatsBuilder.create("/ShareHome");
            routeBuilder.append("/Feed");
            routeBuilder.append("/Update");
            StatsReporter.reportShow(routeBuilder.build());
        }
    }

    @Override
    protected void onInitRecyclerViewEx(RecyclerView recyclerView) {
        super.onInitRecyclerViewEx(recyclerView);
    }

    @Override
    public boolean isEventTarget(int event, IEventData eventData) {
        // Event 501 carries a navi id as string data, and this fragment claims it only when the id
        // equals its own. The cast assumes the data is a StringEventData.
        if (event == 501) {
            String data = ((StringEventData) eventData).getData();
            if (getNaviId().equals(data)) {
                return true;
            }
        }
        return super.isEventTarget(event, eventData);
    }

    @Override
    public boolean onEvent(int event, IEventData eventData) {
        // 501 scrolls to the top and reloads with a null portal when visible. Through loadNetData,
        // that reload also notifies the parent that a refresh started. The event counts as handled
        // even when the fragment is hidden.
        if (event == 501) {
            if (isCurrentFragmentVisible()) {
                scrollToBegin();
                loadNetData(null);
            }

            return true;
        } else if (event == 622) {
            if (mVideoColumnPlayController != null) {
                mVideoColumnPlayController.scrollToPlay();
            }
            return true;
        } else {
            return super.onEvent(event, eventData);
        }
    }

    @Override
    public void onSameTabSelected() {
        // Hands the base re-selection behaviour to the parent as a Runnable, so the parent decides
        // when, or whether, it runs after its own action.
        if (mNaviPageCallback instanceof NestScrollFixPull2Refresh.Pull2RefreshAcceptable) {
            ((NestScrollFixPull2Refresh.Pull2RefreshAcceptable) mNaviPageCallback).doExtraAction(new Runnable() {
                @Override
                public void run() {
                    HomeNestedFeedFragment.super.onSameTabSelected();
                }
            });
        } else {
            super.onSameTabSelected();
        }
    }

    @Override
    protected void showEmptyView(boolean isShow) {
        super.showEmptyView(isShow);
        // Launch readiness codes used in this class: 0 with the first bound item view, 1 for the
        // empty view, 2 for errors.
        if (isShow) {
            Logger.log("LaunchStats", "home-feed-show-empty-view");
            LaunchTracker.getInstance().onHomeContentReady((View) null, 1);
        }
    }

    @Override
    protected void showErrorView(boolean isShow) {
        super.showErrorView(isShow);
        if (isShow) {
            Logger.log("LaunchStats", "home-feed-on-show-error-view");
            LaunchTracker.getInstance().onHomeContentReady((View) null, 2);
        }
    }

    @Override
    protected boolean shouldInterceptAutoPlayNext() {
        // Either an active tip or any base-class reason blocks auto-playing the next item.
        return shouldInterceptAutoPlayNext || super.shouldInterceptAutoPlayNext();
    }

    @Override
    protected boolean shouldInterceptAutoPlay() {
        return shouldInterceptAutoPlay || super.shouldInterceptAutoPlay();
    }

    private void onTipShow(Tip tip) {
        if (checkTipValid(tip)) {
            shouldInterceptAutoPlayNext = true;
            shouldInterceptAutoPlay = true;
        }
    }

    private void onTipDismiss(Tip tip) {
        if (checkTipValid(tip)) {
            shouldInterceptAutoPlayNext = false;
            shouldInterceptAutoPlay = false;
            // After a tip closes, playback resumes only if a helper exists and the page is not
            // paused.
            if (getListAutoPlayHelper() != null && !mIsPagePaused) {
                getListAutoPlayHelper().autoPlay();
            }
        }
    }

    /**
     * Only interest, overlay and guide tips affect auto-play; every other Tip returns false and
     * leaves the flags untouched.
     */
    private boolean checkTipValid(Tip tip) {
        if (tip instanceof InterestTip) {
            return true;
        }
        if (tip instanceof OverlayTip || tip instanceof GuideTip) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy so callbacks fired during teardown no longer reach the
        // parent.
        mNaviPageCallback = null;
        super.onDestroy();
    }

    @Override
    public void onBindBasicItem(BaseRecyclerViewHolder holder, int position) {
        // Base binding runs only for SZCard data. The launch report for position 0 happens on
        // every bind of position 0, whatever the data type.
        if (holder.getData() != null && holder.getData() instanceof SZCard)
            super.onBindBasicItem(holder, position);
        if (position == 0) {
            Logger.log("LaunchStats", "home-nested-on-bind-basic-item");
            LaunchTracker.getInstance().onHomeContentReady(holder.itemView, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The observer is bound to this fragment's lifecycle. Events arriving while the fragment
        // is not visible are dropped, so the tip flags change only while it is visible. In each
        // pair, first selects show or dismiss and second is the tip.
        if (getParentFragment() instanceof NaviPageCallback) {
            mNaviPageCallback = (NaviPageCallback) getParentFragment();
        }

        if (getActivity() != null) {
            HomeStateModel.get(getActivity()).globalTipState().observe(this, (pair) -> {
                if (pair == null) {
                    return;
                }

                if (!isCurrentFragmentVisible()) {
                    return;
                }

                if (pair.first) {
                    onTipShow(pair.second);
                } else {
                    onTipDismiss(pair.second);
                }
            });
        }
    }

    @Override
    protected CommonPageAdapter<SZCard> createAdapter() {
        return new VideoCardListAdapter(getRequestManager(), getImpressionTracker(), mPortal);
    }

    @Override
    protected void onResponse(boolean isRefresh, boolean isLoadFromCache, List<SZCard> dataList) {
        // The parent is told the refresh succeeded before the base class processes the data.
        if (mNaviPageCallback != null) {
            mNaviPageCallback.notifyNaviPageRefreshFinish(true, false);
        }

        super.onResponse(isRefresh, isLoadFromCache, dataList);
    }

    @Override
    public void onNetError(boolean isRefresh, Throwable e) {
        Logger.log("LaunchStats", "home-feed-show-error");
        // A network error also counts as launch readiness with code 2. The parent is told the
        // refresh failed before base error handling runs.
        LaunchTracker.getInstance().onHomeContentReady((View) null, 2);

        if (mNaviPageCallback != null) {
            mNaviPageCallback.notifyNaviPageRefreshFinish(false, false);
        }
        super.onNetError(isRefresh, e);
    }

    @Override
    public boolean loadNetData(String portal) {
        boolean load = super.loadNetData(portal);
        // Only a full reload (null portal) that the base class accepted counts as a refresh start;
        // paged loads with a portal do not notify the parent.
        if (load && portal == null) {
            if (mNaviPageCallback != null) {
                mNaviPageCallback.notifyNaviPageRefreshStart();
            }
        }
        return load;
    }

    @Override
    protected void handlePlayerStateChanged(int newState) {
        super.handlePlayerStateChanged(newState);

        if (getActivity() == null) {
            return;
        }

        // Player state 4 sets hideMenuDialog to true and state 40 sets it to false; other states
        // leave it unchanged.
        if (newState == 4) {
            HomeStateModel.get(getActivity()).hideMenuDialog().setValue(true);
        }

        if (newState == 40) {
            HomeStateModel.get(getActivity()).hideMenuDialog().setValue(false);
        }
    }

    @Override
    protected void updateAdapterData(CommonPageAdapter<SZCard> adapter, List<SZCard> dataList, boolean isRefresh, boolean isLoadFromCache) {
        super.updateAdapterData(adapter, dataList, isRefresh, isLoadFromCache);

        if (!mShouldShowProgressBarFirst) { // 第一次展示完成后，后续都展示进度条
            mShouldShowProgressBarFirst = true;
        }

        // The count tip appears only for a refresh served from cache that did not come from the
        // back key.
        if (!isRefreshFromBackKey() && isRefresh && isLoadFromCache) {
            showRefreshCountTip();
        }
    }

    protected void postPlayVideo(int position) {
    }

    @Override
    public void onHolderChildViewEvent(BaseRecyclerViewHolder<SZCard> holder, int childViewEventType) {
        // For event 20136 the like animation is emitted at the centre of the card's like button. x
        // is the button's screen x plus half its width. y is its screen y minus the erupt view's
        // screen y plus half its height. For example, a 40x40 button at (100, 900) over an erupt
        // view at screen y 200 gives (120, 720). Any exception, such as a holder of another type
        // or a null erupt view, is swallowed. The event never reaches super.
        if (childViewEventType == 20136) {
            try {
                SVideoCardPosterViewHolder posterViewHolder = (SVideoCardPosterViewHolder) holder;
                View likeView = posterViewHolder.getVideoPosterBottomLayout().getLikeView();
                int[] likePosArr = new int[2];
                int[] eruptPosArr = new int[2];
                likeView.getLocationOnScreen(likePosArr);
                mLikeEruptView.getLocationOnScreen(eruptPosArr);
                int x = likePosArr[0] + likeView.getWidth() / 2;
                int y = likePosArr[1] - eruptPosArr[1] + likeView.getHeight() / 2;
                mLikeEruptView.emitAt(x, y);
            } catch (Exception ignore) {
            }
            return;
        }
        super.onHolderChildViewEvent(holder, childViewEventType);
    }

    @Override
    protected LoadPortal getNetLoadPortal(boolean top) {
        return super.getNetLoadPortal(top);
    }

    @Override
    protected void statsLoadResult(String type, int count, String portal, LoadPortal loadPortal) {
        // Nothing is collected when the module prefix is null; results go under the "mainarea"
        // area.
        String key = getModulePrefix();
        if (key != null) {
            LoadResultStats.collectLoadResult(key, loadPortal, type, count, portal, getStatsPage(), "mainarea");
        }
    }

    @Override
    protected String getStatsPage() {
        // For navi id "music" this returns "home_tab_music".
        return "home_tab_" + getNaviId();
    }

    @Override
    protected String getPVEArea() {
        // For navi id "music" this returns "/music".
        return "/" + getNaviId();
    }

}
