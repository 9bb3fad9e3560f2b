/*
 * Runs a scrolling feed of video and content cards. Videos play inline, and taps on cards and
 * their children lead to detail pages, share, like, follow, download and web pages, with show and
 * click statistics sent for each. One inline player is created on first demand and one list
 * auto-play helper when the recycler view is set up. Resume, pause, visibility, removal and
 * destroy always pass the same state to both of them. A VideoOperatePresenter built in
 * onViewCreated handles download, share and menu actions, so those events and activity results
 * depend on the view having been created. Subclasses set channel, portal, stats area and several
 * feature switches through protected hooks.
 */
package com.talnero.video.feed.base;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.lenovo.anyshare.widget.divider.CommonDividerItemDecoration;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.swipeback.SwipeBackLayout;
import com.talnero.base.util.NetworkStatusCard.ErrorConfig;
import com.talnero.base.widget.cyclic.AutoScrollable;
import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.download.task.DownloadRecord;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.ActionPageItem;
import com.talnero.entity.item.ActivityItem;
import com.talnero.entity.item.ImageActionItem;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.info.SZAction;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.entity.item.innernal.BaseItem;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.follow.FollowFrom;
import com.talnero.follow.FollowManager;
import com.talnero.helper.operatevideo.OperateCallback;
import com.talnero.helper.operatevideo.VideoOperatePresenter;
import com.talnero.like.LikeFrom;
import com.talnero.like.MediaLikeHelper;
import com.talnero.listplayer.ListPlayerHelper;
import com.talnero.listplayer.PlayerItem;
import com.talnero.post.bean.PostEntity;
import com.talnero.post.detail.PostDetailActivity;
import com.talnero.profile.AuthorDetailActivity;
import com.talnero.stats.CardContentStats;
import com.talnero.stats.CommonStats;
import com.talnero.stats.ItemStats;
import com.talnero.video.feed.adapter.VideoCardListAdapter;
import com.talnero.video.feed.player.FeedItemPlayer;
import com.talnero.widget.dialog.share.entry.SocialShareEntry;

import funu.EventBus;
import funu.FeedLoadManager;
import funu.FollowChecker;
import funu.H5Launcher;
import funu.ListAutoPlayHelper;
import funu.MenuAnchorHolder;
import funu.PlayPositionUtils;
import funu.PlayableItem;
import funu.ShareReporter;
import funu.StatsExtraProvider;
import funu.StatsReporter;
import funu.VideoDetailLauncher;
import funu.VideoItemStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import video.watchit.R;
import funu.PveStatsBuilder;

public abstract class BaseVideoCardListFragment extends BaseAdCardListFragment {
    /**
     * Used only as the log tag in onPause.
     */
    private final String TAG = "MainHotRecommendFragment";
    /**
     * Inline player for the list. It stays null until getPlayController first builds it, so every
     * lifecycle path checks it for null.
     */
    protected FeedItemPlayer mVideoColumnPlayController;
    /**
     * Created in onInitRecyclerViewEx. While it is null, the resume, pause, visibility and removal
     * paths also leave the player alone.
     */
    protected ListAutoPlayHelper mListAutoPlayHelper;
    /**
     * Released in onDestroy after the player and the auto-play helper.
     */
    private final FeedLoadManager mLoadManager = new FeedLoadManager();

    /**
     * Built in onViewCreated and released at the end of onDestroy. The download, share, menu,
     * activity-result and network paths call it without a null check.
     */
    protected VideoOperatePresenter mOperateVideoManager;
    /**
     * Set to false at the start of onResume and to true near the end of onPause.
     */
    protected boolean mIsPagePaused = false;

    /**
     * Set when onPause releases the player because the activity is finishing, so onDestroy does
     * not release it a second time.
     */
    boolean mHasPlayerFinished = false;
    /**
     * Cleared in both onResume and onPause, so it affects only the first pause after turnToDetail
     * sets it.
     */
    boolean mHasToDetail = false; // 跳转到详情会进行一次onPause

    /**
     * Emptied on each refresh in processDataEx.
     */
    private List<String> mSubAnimShowStats = new ArrayList<>();

    protected boolean shouldInterceptAutoPlay() {
        return false;
    }

    private boolean shouldResumePlay() {
        return true;
    }

    @Override
    protected boolean useRecyclerItemAnimator() {
        return true;
    }

    @Override
    protected CommonPageAdapter<SZCard> createAdapter() {
        // The adapter gets this fragment's request manager, impression tracker and stats page, so
        // impressions are tied to getStatsPage().
        VideoCardListAdapter adapter = new VideoCardListAdapter(getRequestManager(),
                this.getImpressionTracker(), getStatsPage());
        return adapter;
    }

    protected boolean isWithCornerCoverForPlayer() {
        return false;
    }

    /**
     * Returns null here, which makes createVideoController treat the player as hosted in the decor
     * view and keeps swipe-back handling off.
     */
    protected FrameLayout getVideoContainer() {
        return null;
    }

    @Override
    protected void onInitRecyclerViewEx(RecyclerView recyclerView) {
        super.onInitRecyclerViewEx(recyclerView);

        // The callback holds this fragment. The helper is keyed by the channel id, which is null
        // unless a subclass overrides getChannelId.
        mListAutoPlayHelper = new ListAutoPlayHelper(recyclerView, new VideoCardPlayCallback(this),
                getChannelId());

        // A subclass may return null from getItemDecoration to add no divider at all.
        final RecyclerView.ItemDecoration itemDecoration = getItemDecoration();
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        final CommonDividerItemDecoration.Builder builder = new CommonDividerItemDecoration.Builder();
        // The divider height comes from the R.dimen.mm resource. setDrawEdge(false) leaves the
        // list edges without a divider.
        builder.setDividerHeight(AppContext.get().getResources().getDimensionPixelSize(R.dimen.mm));
        builder.setDrawEdge(false);
        return builder.build();
    }

    protected ListAutoPlayHelper getListAutoPlayHelper() {
        return mListAutoPlayHelper;
    }

    protected String getPVEArea() {
        return "/Feed";
    }

    protected int beforeAutoScroll(int current, boolean doingNext, boolean forceNext) {
        // Returns -1 for every combination of index and flags in this class.
        return -1;
    }

    protected boolean isOtherViewOverlayAnchorView(View anchor) {
        return false;
    }

    protected boolean isSwipeBackEnabled() {
        // Climbs from the recycler view toward the window decor view. The result is false when the
        // view or activity is gone, or when no enabled SwipeBackLayout lies between them.
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView == null || getActivity() == null) {
            return false;
        }

        View container = getActivity().getWindow().getDecorView();
        SwipeBackLayout swipe = findSwipeBackLayout(getRecyclerView(), container);
        return swipe != null && swipe.isSwipeBackEnabled();
    }

    protected SwipeBackLayout findSwipeBackLayout(View v, View container) {
        // The view itself is checked first, then each ViewGroup parent. The climb stops without a
        // match once a parent is the container or is not a ViewGroup. For example, recycler, then
        // frame, then SwipeBackLayout, then decor returns the SwipeBackLayout on the third call.
        if (v instanceof SwipeBackLayout) {
            return (SwipeBackLayout) v;
        }

        ViewParent viewParent = v.getParent();
        if ((viewParent instanceof ViewGroup) && (viewParent != container)) {
            return findSwipeBackLayout((ViewGroup) viewParent, container);
        }
        return null;
    }

    protected boolean isShowLagView() {
        return true;
    }

    protected boolean isShowDanmuView() {
        return false;
    }

    protected boolean isPlayEndViewNarrowed() {
        return false;
    }

    protected String getVideoPlayerPortal() {
        return getStatsPage();
    }

    protected void handlePlayerStateChanged(int playerState) {
    }

    protected FeedItemPlayer getPlayController() {
        // Built once. Its PVE string is the PVE page followed by getPVEArea(), which is '/Feed' in
        // this class, and its listener sends player events back to this fragment.
        if (mVideoColumnPlayController == null) {
            PveStatsBuilder builder = PveStatsBuilder.create(getPVEPage());
            builder.append(getPVEArea());
            mVideoColumnPlayController = createVideoController(builder);
            mVideoColumnPlayController.setListener(new PlayerEventListener(this));
        }

        return mVideoColumnPlayController;
    }

    protected FeedItemPlayer createVideoController(PveStatsBuilder builder) {
        FrameLayout container = getVideoContainer();
        // Without a container swipe-back handling is never enabled for the player
        boolean isDecor = container == null;
        // A container that is the activity's decor view also counts as decor. Only a separate
        // container can turn swipe-back handling on, and only when isSwipeBackEnabled finds an
        // enabled layout.
        if (getActivity() != null && container != null) {
            isDecor = container == getActivity().getWindow().getDecorView();
        }

        FeedItemPlayer controller = new FeedItemPlayer(getRecyclerView(), container, this,
                getChannelId(), getStatsPage(), builder.build(), isWithCornerCoverForPlayer(),
                (!isDecor && isSwipeBackEnabled()));
        return controller;
    }

    @Override
    protected boolean onBackPressed() {
        // The refresh layout gets the back press first. The base fragment handles it only when the
        // refresh layout declines.
        return handleBackPressed() || super.onBackPressed();
    }

    public boolean handleBackPressed() {
        // Returns false while there is no refresh layout.
        return mSwipeRefreshLayout != null && mSwipeRefreshLayout.onBackPressed();
    }

    @Override
    protected int getContentViewLayout() {
        return super.getContentViewLayout();
    }

    @Override
    protected ErrorConfig getErrorConfig() {
        return super.getErrorConfig();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeListener in onDestroy. The event itself is handled in
        // onListenerChange.
        EventBus.getInstance().addListener("video_player_remove", this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PveStatsBuilder builder = PveStatsBuilder.create(getPVEPage());
        // The presenter's PVE uses the channel id with a leading slash, not getPVEArea(). A
        // channel id of 'music' appends '/music'. The default null channel id becomes '/null'
        // through string concatenation.
        builder.append(getChannelIdWithSp());
        String pve = builder.build();
        mOperateVideoManager =
                new VideoOperatePresenter(this, pve, getPortal(), getPortalPrefix(), mOperateVideoCallBack);
    }

    protected String getChannelIdWithSp() {
        return "/" + getChannelId();
    }

    protected boolean isSupportLoadRelated() {
        return true;
    }

    protected boolean isCurrentFragmentVisible() {
        // Requires both the user-visible hint and framework visibility, so a visible fragment
        // whose hint is false counts as hidden.
        return getUserVisibleHint() && isVisible();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle saveInstanceState) {
        View view = super.onCreateView(inflater, group, saveInstanceState);
        ColorDrawable drawable = new ColorDrawable(Color.parseColor("#F3F5F6"));
        // The fragment's root view is given a solid background color parsed from a fixed hex
        // string.
        ViewCompat.setBackground(view, drawable);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flags are reset before anything resumes. Auto-scroll starts, then the player resumes
        // before the auto-play helper.
        mIsPagePaused = false;
        mHasToDetail = false;
        enableAutoScroll(true);

        // Both are resumed only once the helper exists, that is, after the recycler view was set
        // up.
        if (mListAutoPlayHelper != null) {
            if (mVideoColumnPlayController != null) {
                mVideoColumnPlayController.onResume(true);
            }
            mListAutoPlayHelper.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mListAutoPlayHelper != null) {
            // The helper is paused first. The player then takes one of three paths: released if
            // the activity is finishing, paused for detail if turnToDetail ran, or paused
            // normally.
            mListAutoPlayHelper.onPause();
            if (mVideoColumnPlayController != null) {
                if (getActivity().isFinishing()) {
                    // This flag tells onDestroy to skip its own release of the player.
                    mHasPlayerFinished = true;
                    mVideoColumnPlayController.release();
                } else if (mHasToDetail) {
                    mVideoColumnPlayController.pauseForDetail();
                } else {
                    mVideoColumnPlayController.pause();
                    // For any play state other than 50, the helper's play is reset with resetPlay.
                    // With state 50 the helper is left as it is.
                    if (mVideoColumnPlayController.getPlayState() != 50) {
                        mListAutoPlayHelper.resetPlay();
                    }
                }
            }
        }
        // The flags and auto-scroll are updated before super.onPause. Clearing mHasToDetail limits
        // the detail path to a single pause.
        mIsPagePaused = true;
        mHasToDetail = false;
        enableAutoScroll(false);
        super.onPause();
        Logger.debug(TAG, "Holder.onPause");
    }

    private void enableAutoScroll(boolean enable) {
        // Only adapters that implement AutoScrollable are started or stopped; other adapters are
        // left alone.
        if (mAdapter instanceof AutoScrollable) {
            if (enable) {
                ((AutoScrollable) mAdapter).startAutoScroll();
            } else {
                ((AutoScrollable) mAdapter).stopAutoScroll();
            }
        }
    }

    protected boolean supportLoadMoreWhenNorMore() {
        return true;
    }

    @Override
    protected void onFooterClick(Integer footerType) {
        // A null footer type returns here, so the intValue() calls below cannot fail.
        if (footerType == null) {
            return;
        }

        // Footer type 1 always retries. Type 2 retries only when supportLoadMoreWhenNorMore allows
        // it, and any type that isFunuErrorState accepts also retries. Only type 2 records a click
        // path, under the stats page plus '/loadmore'.
        if (footerType.intValue() == 1 || (supportLoadMoreWhenNorMore() && footerType.intValue() == 2)
                || isFunuErrorState(footerType)) {
            if (footerType.intValue() == 2) {
                StatsReporter.collectClickPath(getStatsPage() + "/loadmore");
            }
            // The footer data is set to 0 before checkToLoadMore is called.
            mAdapter.setFooterData(0);
            checkToLoadMore();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees only the request code, and it sees it before the base fragment
        // handles the result.
        mOperateVideoManager.handleResultCode(requestCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNetworkChanged(boolean connect, boolean wifi) {
        super.onNetworkChanged(connect, wifi);
        // cancelDownload gets true when either flag is true, and false only when both flags are
        // false.
        boolean mobile = connect || wifi;
        mOperateVideoManager.cancelDownload(mobile);
    }

    @Override
    protected void onUserVisibleHintChanged(boolean visible) {
        super.onUserVisibleHintChanged(visible);
        // The player's visibility is set before the helper's. Nothing changes when the helper has
        // not been created.
        if (mListAutoPlayHelper != null) {
            if (visible) {
                if (mVideoColumnPlayController != null) {
                    mVideoColumnPlayController.setUserVisible(true);
                }
                mListAutoPlayHelper.setUserVisible(true);
            } else {
                if (mVideoColumnPlayController != null) {
                    mVideoColumnPlayController.setUserVisible(false);
                }
                mListAutoPlayHelper.setUserVisible(false);
            }
        }
    }

    @Override
    public void onMainTabPageChanged(String page) {
        super.onMainTabPageChanged(page);
        // Visibility is worked out again from the hint and isVisible(); the page argument is not
        // used for it. The update then follows the same player-then-helper order as
        // onUserVisibleHintChanged.
        boolean visible = this.isCurrentFragmentVisible();

        if (mListAutoPlayHelper != null) {
            if (visible) {
                if (mVideoColumnPlayController != null) {
                    mVideoColumnPlayController.setUserVisible(true);
                }
                mListAutoPlayHelper.setUserVisible(true);
            } else {
                if (mVideoColumnPlayController != null) {
                    mVideoColumnPlayController.setUserVisible(false);
                }
                mListAutoPlayHelper.setUserVisible(false);
            }
        }
    }

    protected String getChannelId() {
        // Returns null in this class. The value reaches the auto-play helper, the player, the
        // presenter PVE and most stats calls.
        return null;
    }

    protected String getSubChannelId() {
        return null;
    }

    protected String getPortal() {
        return null;
    }

    @Override
    protected String getLoadingText() {
        return null;
    }

    protected void turnToDetail(SZCard card, SZItem item, String pve,
                                boolean focusComments, boolean fromCommend) {
        // Set before the launch so the onPause that follows takes the pauseForDetail path instead
        // of pause or release.
        mHasToDetail = true;
        // The portal is the subclass prefix joined with the card id. The referrer comes from
        // getReferrerForVideoDetail, which a subclass may override.
        VideoDetailLauncher.start(mContext, getPortalPrefix() + card.getCardId(), item, pve, null,
                getReferrerForVideoDetail(item), focusComments, fromCommend);
    }

    public void turnToPostDetail(SZCard card, SZItem item, String pve,
                                 boolean focusComments, boolean fromCommend) {
        // Only PostEntity cards open the post detail; any other card does nothing. A null item
        // gives an empty referrer instead of calling getReferrerForVideoDetail.
        if (card instanceof PostEntity) {
            PostEntity entity = (PostEntity) card;
            PostDetailActivity.Starter.start(mContext, getPortalPrefix() + card.getCardId(),
                    item == null ? "" : getReferrerForVideoDetail(item), entity, pve, focusComments,
                    fromCommend, null);
        }
    }

    protected void turnToAuthor(SZCard card, String authorId, String authorExtra) {
        // As in turnToPostDetail, any card that is not a PostEntity is ignored.
        if (card instanceof PostEntity) {
            AuthorDetailActivity.startSubscription(getActivity(), getPortalPrefix() + card.getCardId(), null,
                    authorId, authorExtra);
        }
    }

    protected abstract String getPortalPrefix();

    protected boolean statsPgcEvent() {
        return true;
    }

    protected String getReferrerForVideoDetail(SZItem item) {
        // The item's own referrer is the default, and a subclass can replace it.
        return item.getReferrer();
    }

    protected void doDownloadAction(SZContentCard card, SZItem item) {
        mOperateVideoManager.startDownload(card, item);
    }

    protected void doShareAction(SZContentCard card, SZItem item) {
        // The share entry is built from the item first, then passed to the presenter together with
        // the card.
        SocialShareEntry shareEntry = ShareReporter.createShareEntry(mContext, item, true);
        mOperateVideoManager.share(card, item, shareEntry);
    }

    private String getCollectPortal(SZContentCard card) {
        return getPortalPrefix() + card.getCardId();
    }

    private LinkedHashMap<String, String> getRelateMoreStatsExtra(SZContentCard card) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The position is the card position and the index of the last related item, joined by a
        // dot. Card position 3 with four related items gives '3.3'; an empty related list would
        // give '3.-1'.
        map.put("position", card.getCardPosition() + "." + (card.getRelateItems().size() - 1));
        map.put("content_id", card.getMainItem().getId());
        return map;
    }

    protected LinkedHashMap<String, String> getAccountStatsInfo(SZItem item) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        SZSubscriptionAccount account = item.getSubscriptionAccount();
        map.put("item_id", item.getId());
        // A missing subscription account is recorded as the literal text 'null'.
        map.put("subs_id", account != null ? account.getId() : "null");
        return map;
    }

    protected void handleMenuClick(SZContentCard card, SZItem item, PveStatsBuilder pveBuilder) {
        mOperateVideoManager.showOperateDialog(card, item, pveBuilder.clone().toString());
    }

    public void statsClickMenu(SZContentCard card, String action, PveStatsBuilder pveBuilder,
                               SZCard.CardStyle cardStyle, String cardStyleName, SZItem item) {
        // The column falls back to 0 when the card has no style. The position combines the item's
        // list id, that column and the item's own index.
        CardContentStats.statsVideoAction(pveBuilder.clone(), cardStyleName, card.getCardId(),
                CommonStats.buildPosition(item.getListId(), cardStyle == null ? 0 : cardStyle.getColumn(),
                        item.getIndex()),
                item, action, item.getLoadSource(), true, getPortal());
    }

    /**
     * Created during construction, so it exists before onViewCreated passes it to the presenter.
     */
    private final OperateCallback mOperateVideoCallBack = new OperateListener(this);

    /**
     * 是否被其他判断条件拦截，不进行自动播放下一个操作。 如果需要拦截，重写该方法返回true即可。
     */
    protected boolean shouldInterceptAutoPlayNext() {
        return isInterceptAutoPlayNext;
    }

    /**
     * Defaults to false. It is package-private and is read by shouldInterceptAutoPlayNext.
     */
    boolean isInterceptAutoPlayNext = false;

    /**
     * Stops the player when the removed item is the one playing, then removes the card. One second
     * later it restarts auto-play: on the next item the player reported if that item is a
     * PlayableItem, otherwise through the general auto-play runnable.
     */
    public void removeItemCard(SZContentCard card, SZItem Item) {
        if (getAdapter() == null) {
            return;
        }

        PlayerItem nextPlayerItem = null;

        // 删除当前的直接进入下一个条逻辑
        if (Item != null) {
            String itemId = Item.getId();
            // getNextPlayItem is called right after stop and before the adapter is changed.
            if (mVideoColumnPlayController != null && mVideoColumnPlayController.isCurrentItem(itemId)) {
                mVideoColumnPlayController.stop();
                nextPlayerItem = mVideoColumnPlayController.getNextPlayItem();
            }
        }

        // 从Adapter中删除数据，UI会自动上推
        int position = getAdapter().getDataPosition(card);
        // A negative position means the card is not in the data list. In that case the header data
        // is removed and the whole adapter is refreshed.
        if (position < 0) {
            getAdapter().removeHeaderData();
            getAdapter().notifyDataSetChanged();
        } else {
            getAdapter().removeDataAndNotify(position);
        }

        if (Item != null) {
            if (mListAutoPlayHelper != null) {
                Runnable runnable = null;
                // A null next item also fails this instanceof check and falls back to
                // AutoPlayRunnable.
                if (!(nextPlayerItem instanceof PlayableItem)) {
                    runnable = new AutoPlayRunnable(this);
                } else {
                    PlayableItem playNow = (PlayableItem) nextPlayerItem;
                    runnable = new ListAutoPlayTask(this, playNow);
                }
                // Posted only when an item was given and the helper exists, with a delay of 1000
                // ms.
                mRecyclerView.postDelayed(runnable, 1000l);
            }
        }
        return;
    }

    @Override
    public void onDestroy() {
        // The listener is removed first. The player is released only if onPause did not already
        // release it, then the helper and the load manager are released.
        EventBus.getInstance().removeListener("video_player_remove", this);
        if (mListAutoPlayHelper != null) {
            if (!mHasPlayerFinished && mVideoColumnPlayController != null) {
                mVideoColumnPlayController.release();
            }
            mListAutoPlayHelper.release();
        }

        mLoadManager.release();
        super.onDestroy();
        // The presenter is released after super.onDestroy.
        mOperateVideoManager.release();
    }

    /** How many content cards the last refresh brought, for a page that tells it (isSupportRefreshTip). */
    public int mRefreshTipShowCount;

    /** Whether the page tells how many new cards a refresh brought. */
    protected boolean isSupportRefreshTip() {
        return false;
    }

    /** After the refresh tip was shown. */
    protected void onRefreshTipShowed() {
    }

    /** The user moved the list. */
    protected void onListSlided() {
    }

    @Override
    protected void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onRecyclerScrolled(recyclerView, dx, dy);
        // Only vertical movement counts. A scroll that is only horizontal has dy 0 and does not
        // call onListSlided.
        if (dy != 0) {
            onListSlided();
        }
    }

    @Override
    protected List<SZCard> processDataEx(boolean isRefresh, boolean hasMore, List<SZCard> list) {
        // On refresh the sub-animation list is cleared. When the page supports the refresh tip,
        // the content cards are also counted: two SZContentCard entries and one other card give 2,
        // and a null list gives 0.
        if (isRefresh) {
            mSubAnimShowStats.clear();
        }
        if (isRefresh && isSupportRefreshTip()) {
            mRefreshTipShowCount = 0;
            for (SZCard card : list == null ? new ArrayList<SZCard>() : list) {
                if (card instanceof SZContentCard) {
                    mRefreshTipShowCount++;
                }
            }
        }
        // The base method's result is discarded, and the incoming list is returned unchanged.
        super.processDataEx(isRefresh, hasMore, list);
        return list;
    }

    @Override
    protected void updateAdapterData(CommonPageAdapter<SZCard> adapter, List<SZCard> items,
                                     boolean hasMore, boolean loadMore) {
        super.updateAdapterData(adapter, items, hasMore, loadMore);
        // After the base update, a list-update runnable is posted with a 600 ms delay. This
        // happens only when more data exists, the batch is not empty and the helper has been
        // created.
        if (!hasMore || items == null || items.size() <= 0) {
            return;
        } else if (mListAutoPlayHelper != null) {
            mRecyclerView.postDelayed(new ListUpdateRunnable(this), 600);
        }
    }

    protected void handleCardClickReport(String action, SZCard card, PveStatsBuilder pveBuilder,
                                         String pageAction) {
        // A null or empty action skips both the card click record and the stats call. The style
        // name is null when the card has no style.
        if (!TextUtils.isEmpty(action)) {
            getStatsInfo().clickCard(card.getCardId());
            SZCard.CardStyle style = card.getCardStyle();
            CardContentStats.statsCardClick(pveBuilder, card, style == null ? null : style.name(),
                    action, pageAction, getChannelId(), getSubChannelId());
        }
    }

    protected SZContentCard getSZContentCard(BaseRecyclerViewHolder holder) {
        // Returns null when the holder's data is not a content card; callers use that as their
        // guard.
        Object data = holder.getData();
        if (data instanceof SZContentCard) {
            return (SZContentCard) data;
        }
        return null;
    }

    private void onHoldContentItemEvent(BaseRecyclerViewHolder holder, int action, SZContentCard
            card,
                                        String cardId, BaseItem item, int position,
                                        PveStatsBuilder pveBuilder,
                                        SZCard.CardStyle cardStyle, String cardStyleName,
                                        SZAction actionBean) {
        // Handles click (1), show (300) and effective show (312) for non-video content items. Any
        // other action does nothing.
        String area = CardContentStats.ClickArea.CONTENT.toString();
        switch (action) {
            // click
            case 1: {
                // Only an ActionPageItem supplies a referrer and title. When its referrer is
                // empty, the main item's referrer is used, or '' when there is no main item.
                boolean needH5 = item instanceof ActionPageItem;
                String referrer = "";
                String title = "";

                if (needH5) {
                    ActionPageItem pageItem = (ActionPageItem) item;
                    referrer = pageItem.getReferrer();
                    title = pageItem.getTitle();

                    if (TextUtils.isEmpty(referrer)) {
                        referrer = card.getMainItem() != null ? card.getMainItem().getReferrer() : "";
                    }
                }
                CardContentStats.ClickArea clickArea = H5Launcher.launch(mContext, actionBean,
                        getPortalPrefix() + card.getCardId(), referrer, title);
                // The area returned by the launcher replaces the default content area; a null
                // result keeps the default.
                String itemArea = clickArea != null ? clickArea.toString() : area;

                // An ActivityItem on an N_B card is always reported with the banner area, whatever
                // the launcher returned.
                if (item instanceof ActivityItem && SZCard.CardStyle.N_B == card.getCardStyle()) {
                    itemArea = CardContentStats.ClickArea.SHAREIT_BANNER.toString();
                }
                String source = item.getListId();
                // A position of -1 keeps the raw list id as the source. Any other position is
                // combined with a fixed column of 2.
                if (position != -1) {
                    source = CommonStats.buildPosition(item.getListId(), 2, position);
                }

                CardContentStats.statsContentItemClick(pveBuilder.clone(), cardId, source,
                        item.getItemType(), cardStyleName, itemArea, card.getLoadSource(),
                        card.getStatsSource(), card.getStatsExtra(), card.getCardId(), getPortal());
                handleCardClickReport(itemArea, card, pveBuilder, "click");

                break;
            }

            // show
            case 300: {
                // Show stats need a holder that wants content stats and a pass from
                // checkShowCardItem for this id. beforeCardShowStats runs just before the report.
                if (isNeedStatsVideoContentClick(holder) && getStatsInfo().checkShowCardItem(cardId)) {
                    beforeCardShowStats(card.getLoadSource());
                    CardContentStats.statsContentItemShow(pveBuilder.clone(), cardId,
                            CommonStats.buildPosition(item.getListId(), 2, position),
                            item.getItemType(), cardStyleName,
                            card.getLoadSource(), card.getStatsSource(), card.getStatsExtra(),
                            card.getCardId(), getPortal());
                }
                break;
            }

            // effective show
            case 312: {
                if (getStatsInfo().checkEffcShowItem(cardId)) {
                    // Effective show uses the card style's column, or 0 without a style, instead
                    // of the fixed 2 used for show.
                    CardContentStats.statsItemEffectShow(pveBuilder, cardId,
                            CommonStats.buildPosition(item.getListId(),
                                    cardStyle == null ? 0 : cardStyle.getColumn(), position),
                            item.getItemType(), cardStyleName, item.getLoadSource(), null, null,
                            getPortal());
                }
                break;
            }
        }
    }

    @Override
    public void onHolderChildItemEvent(BaseRecyclerViewHolder<SZCard> holder, int position,
                                       Object object, int action) {
        if (holder == null)
            return;

        // 卡片空的情况下，不处理UI点击事件
        if (getSZContentCard(holder) != null) {
            // Every branch shares a PVE made of the page plus the area. The three non-video item
            // types are sent to onHoldContentItemEvent with their own id and action.
            SZContentCard card = getSZContentCard(holder);
            SZCard.CardStyle style = card.getCardStyle();
            String pveArea = getPVEArea();
            PveStatsBuilder pveBuilder = PveStatsBuilder.create(getPVEPage());
            pveBuilder.append(pveArea);

            String cardStyleName = style == null ? null : style.name();
            // After this dispatch the method continues, and it returns at the SZItem check below
            // unless the object is also an SZItem.
            if (object instanceof ActivityItem) {
                ActivityItem item = (ActivityItem) object;
                String itemId = item.getItemId();
                this.onHoldContentItemEvent(holder, action, card, itemId, item, position,
                        pveBuilder, style, cardStyleName, item.getAction());
            } else if (object instanceof ImageActionItem) {
                ImageActionItem item = (ImageActionItem) object;
                String cardId = item.getItemId();
                this.onHoldContentItemEvent(holder, action, card, cardId, item, position,
                        pveBuilder, style, cardStyleName, item.getAction());
            } else if (object instanceof ActionPageItem) {
                ActionPageItem item = (ActionPageItem) object;
                String cardId = item.getItemId();
                this.onHoldContentItemEvent(holder, action, card, cardId, item, position,
                        pveBuilder, style, cardStyleName, item.getAction());
            }

            if (!(object instanceof SZItem)) {
                return;
            }
            final SZItem item = (SZItem) object;

            // The else branch handles action 1, the video click. Action 8 opens the author page,
            // 300 and 312 send show and effective-show stats and return, and any other action ends
            // with a null area and returns without stats.
            if (action != 1) {
                String area;
                if (action != 8) {
                    if (action == 300) {
                        if (getStatsInfo().checkShowCardItem(item.getId())) {
                            beforeCardShowStats(card.getLoadSource());
                            String id = CommonStats.buildPosition(item.getListId(), 2, position);
                            // Holders that do not need content stats report through VideoItemStats
                            // with the current time instead.
                            if (isNeedStatsVideoContentClick(holder)) {
                                CardContentStats.statsVideoContentShow(pveBuilder, cardStyleName, card.getCardId(), id,
                                        item, card.getLoadSource(), getPortal(), getChannelId(),
                                        getSubChannelId(), null, null);
                            } else {
                                VideoItemStats.statsShow(item, id, System.currentTimeMillis(),
                                        pveBuilder.toString(), getPortal(), null);
                            }
                        }
                        return;
                    }
                    if (action == 312) {
                        // Effective show uses the style's column, 0 without a style, unlike the
                        // fixed column 2 of the show path.
                        if (item != null && getStatsInfo().checkEffcShowItem(item.getId())) {
                            CardContentStats.statsVideoEffectShow(pveBuilder,
                                    style == null ? null : style.name(),
                                    CommonStats.buildPosition(item.getListId(),
                                            style != null ? style.getColumn() : 0, position),
                                    item, getPortal(), null);
                        }
                        return;
                    }
                    area = null;
                } else {
                    // An avatar tap opens the author's subscription page with the item's referrer
                    // before the click is reported.
                    AuthorDetailActivity.startSubscription(getActivity(),
                            getPortalPrefix() + card.getCardId(), item.getReferrer(),
                            item.getSubscriptionAccount(), null);
                    area = CardContentStats.ClickArea.AVATAR.toString();
                }
                if (area == null) {
                    return;
                }
                CardContentStats.statsVideoItemClick(pveBuilder.clone(), cardStyleName,
                        card.getCardId(), CommonStats.buildPosition(item.getListId(),
                                style != null ? style.getColumn() : 0, position),
                        item, area, item.getLoadSource(), getChannelId(), getSubChannelId(),
                        isPlayingItem(item), getPortal());
                handleCardClickReport(area, card, pveBuilder, "click");
            } else {
                // The item gets the current player session and is marked clicked before any stats
                // are sent and before the detail page opens.
                item.setSessionId(ListPlayerHelper.getSessionId());
                item.markClicked();
                getStatsInfo().clickCard(card.getCardId());
                String id = CommonStats.buildPosition(item.getListId(),
                        style != null ? style.getColumn() : 0, position);
                if (isNeedStatsVideoContentClick(holder)) {
                    // Holders that need content stats report both a card click and a video click.
                    // Other holders report only through VideoItemStats.
                    CardContentStats.statsCardClick(pveBuilder.clone(), card,
                            style == null ? null : style.name(),
                            CardContentStats.ClickArea.VIDEO_ITEM.toString(), "click", getChannelId(),
                            getSubChannelId());
                    CardContentStats.statsVideoClick(pveBuilder, cardStyleName, card.getCardId(), id, item,
                            CardContentStats.ClickArea.VIDEO_ITEM.toString(), card.getLoadSource(), "click",
                            getPortal(), getChannelId(), getSubChannelId());
                } else {
                    VideoItemStats.statsClick(item, id, System.currentTimeMillis(), "click",
                            pveBuilder.toString(), getPortal(), null);
                }
                // turnToDetail sets mHasToDetail, so the coming onPause pauses the player for the
                // detail page.
                turnToDetail(card, item, pveBuilder.clone().build(), false, false);
            }
        }
    }

    @Override
    public void onHolderChildViewEvent(BaseRecyclerViewHolder<SZCard> holder, int viewId) {
        if (holder == null)
            return;

        // The base class handles the event first. The rest runs only for holders that carry a
        // content card.
        super.onHolderChildViewEvent(holder, viewId);
        // 卡片空的情况下，不处理UI点击事件

        if (getSZContentCard(holder) != null) {

            SZContentCard card = getSZContentCard(holder);
            String pveArea = getPVEArea();
            PveStatsBuilder pveBuilder = PveStatsBuilder.create(getPVEPage());
            pveBuilder.append(pveArea);
            String cardStyleName = null;
            SZCard.CardStyle style = card.getCardStyle();
            if (style != null) {
                cardStyleName = style.name();
            }
            // View id 312 sends the card's effective-show stats and stops here.
            if (viewId == 312) {
                CardContentStats.statsCardEffectShow(pveBuilder.clone(), card,
                        style == null ? null : style.name());
                return;
            }

            BaseItem item = card.getContentItem();

            // A content tap (1) or title tap (10) on a card whose item is not a video opens a web
            // page. Only an ActivityItem fills the action, title, referrer and id; any other item
            // launches with nulls.
            if ((viewId == 1 || viewId == 10) && !(item instanceof SZItem)) {
                String area = CardContentStats.ClickArea.CONTENT.toString();
                if (viewId == 10) {
                    area = CardContentStats.ClickArea.TITLE.toString();
                }
                SZAction actionBean = null;
                String referrer = null;
                String title = null;
                String itemId = null;
                if (item instanceof ActivityItem) {
                    ActivityItem activityItem = (ActivityItem) item;
                    actionBean = activityItem.getAction();
                    title = activityItem.getTitle();
                    referrer = activityItem.getReferrer();
                    itemId = activityItem.getItemId();
                }
                H5Launcher.launch(mContext, actionBean, getPortalPrefix() + card.getCardId(),
                        referrer, title);
                String listId = item.getListId();
                CardContentStats.statsContentItemClick(pveBuilder.clone(), itemId, listId,
                        item.getItemType(), cardStyleName, area, card.getLoadSource(),
                        card.getStatsSource(), card.getStatsExtra(), card.getCardId(), getPortal());
                handleCardClickReport(area, card, pveBuilder, "click");
                return;
            }

            // For every other view id, cards without a video item stop here.
            if (!(item instanceof SZItem)) {
                return;
            }

            final SZItem szItem = (SZItem) item;

            if (viewId == 20) {
                // The menu needs a holder that offers a non-null menu anchor view. Otherwise the
                // tap is ignored and no stats are sent.
                if (!(holder instanceof MenuAnchorHolder)
                        || ((MenuAnchorHolder) holder).getMenuAnchorView() == null) {
                    return;
                }
                statsClickMenu(card, CardContentStats.ClickArea.MORE.toString(), pveBuilder, style,
                        cardStyleName, szItem);
                handleMenuClick(card, szItem, pveBuilder);
                return;
            }

            // Each case sets the area. statsAction asks for an extra video item click report after
            // the switch, and the final handleCardClickReport skips a null or empty area.
            ClickStatsBean clickStatsBean;
            String area = null;
            String action = "click";
            boolean statsAction = false;
            switch (viewId) {
                case 4: {
                    // Returns without stats or navigation when the player reports this item as the
                    // one playing.
                    if (isCurrentVideoPlayedEnd(szItem)) {
                        return;
                    }
                    area = CardContentStats.ClickArea.CONTENT.toString();
                    szItem.setSessionId(ListPlayerHelper.getSessionId());
                    szItem.markClicked();
                    int col = style == null ? 0 : style.getColumn();
                    if (isNeedStatsVideoContentClick(holder)) {
                        CardContentStats.statsVideoClick(pveBuilder.clone(), cardStyleName,
                                card.getCardId(),
                                CommonStats.buildPosition(szItem.getListId(), col, szItem.getIndex()),
                                szItem, area, card.getLoadSource(), action, getPortal(), getChannelId(),
                                getSubChannelId());
                    } else {
                        onStatsContentClick(holder, action);
                        // Unlike the other branches, this fallback builds its position with index
                        // 0 instead of the item's index.
                        VideoItemStats.statsClick(szItem, CommonStats.buildPosition(szItem.getListId(), col, 0),
                                System.currentTimeMillis(), action, pveBuilder.toString(),
                                getPortal(), null);
                    }
                    turnToDetail(card, szItem, pveBuilder.clone().build(), false, false);
                    break;
                }
                case 5: {
                    // Share returns early, so no video item click or card click report follows.
                    // Its own PVE is the page, then a slash and the channel id, then a slash and
                    // the share key.
                    clickStatsBean = new ClickStatsBean(getContext());
                    SocialShareEntry share = ShareReporter.createShareEntry(getContext(), szItem,
                            true);

                    PveStatsBuilder pveBuilderBean =
                            PveStatsBuilder.create(getPVEPage());
                    pveBuilderBean.append(getChannelIdWithSp());
                    pveBuilderBean.append("/" + share.getShareKey());

                    clickStatsBean.pve = pveBuilderBean.build();
                    StatsReporter.reportShareClick(clickStatsBean);
                    doShareAction(card, szItem);
                    return;
                }
                case 6:
                case 7:
                case 11:
                case 12: {
                    // View ids 6, 7, 11 and 12 all go to the like helper. It receives the view id,
                    // the current play position when this item is playing (0 otherwise) and the
                    // 'Video_' prefix. A null area from the helper means the final card click
                    // report is skipped.
                    CardContentStats.ClickArea likeArea = MediaLikeHelper.getInstance()
                            .toggleLike(getActivity(), getPortalPrefix() + card.getCardId(), szItem,
                                    "Video_", viewId, getTargetPlayPosition(szItem), LikeFrom.CLICK);
                    if (likeArea != null) {
                        area = likeArea.toString();
                    }
                    statsAction = true;
                    break;
                }
                case 8: {
                    // The avatar view opens the author page. It sends the avatar stats, then a
                    // report whose PVE ends in '/avatar'.
                    AuthorDetailActivity.startSubscription(getActivity(),
                            getPortalPrefix() + card.getCardId(), szItem.getReferrer(),
                            szItem.getSubscriptionAccount(), null);
                    area = CardContentStats.ClickArea.AVATAR.toString();
                    ItemStats.statsAvatarClick(szItem, card.getCardPosition(), System.currentTimeMillis());
                    clickStatsBean = new ClickStatsBean(getContext());
                    PveStatsBuilder pveBuilderBean = PveStatsBuilder.create(getPVEPage());
                    pveBuilderBean.append(getChannelIdWithSp());
                    pveBuilderBean.append("/avatar");
                    clickStatsBean.pve = pveBuilderBean.build();
                    StatsReporter.reportAvatarClick(clickStatsBean);
                    statsAction = true;
                    break;
                }
                case 9:
                    // Download goes through the presenter and is reported with the download area.
                    doDownloadAction(card, szItem);
                    area = CardContentStats.ClickArea.DOWNLOAD.toString();
                    statsAction = true;
                    break;
                case 10: {
                    // Title taps follow the same path as content taps, but the fallback stats keep
                    // the item's index.
                    area = CardContentStats.ClickArea.TITLE.toString();
                    szItem.setSessionId(ListPlayerHelper.getSessionId());
                    szItem.markClicked();
                    String id = CommonStats.buildPosition(szItem.getListId(),
                            style == null ? 0 : style.getColumn(), szItem.getIndex());
                    if (isNeedStatsVideoContentClick(holder)) {
                        CardContentStats.statsVideoClick(pveBuilder.clone(), cardStyleName,
                                card.getCardId(), id, szItem, area,
                                card.getLoadSource(), action, getPortal(), getChannelId(), getSubChannelId());
                    } else {
                        onStatsContentClick(holder, action);
                        VideoItemStats.statsClick(szItem, id,
                                System.currentTimeMillis(), action, pveBuilder.toString(),
                                getPortal(), null);
                    }
                    turnToDetail(card, szItem, pveBuilder.clone().build(), false, false);
                    break;
                }
                case 13: {
                    final SZSubscriptionAccount author = szItem.getSubscriptionAccount();
                    // An empty-parameter 'click_follow' event is sent first. The follow stats
                    // record the opposite of the followed flag, read before toggleFollow. The area
                    // is chosen from the flag read after that call.
                    com.talnero.core.stats.StatsReporter.onEvent(AppContext.get(), "click_follow",
                            new HashMap<String, String>(), "AppsFlyer");
                    ItemStats.statsFollowClick(szItem, author, String.valueOf(szItem.getListId()),
                            System.currentTimeMillis(), !author.isFollowed(),
                            FollowFrom.CLICK);

                    FollowManager.getInstance().toggleFollow(mContext, author, getPVEPage());

                    if (author.isFollowed()) {
                        area = CardContentStats.ClickArea.FOLLOW.toString();
                    } else {
                        area = CardContentStats.ClickArea.UNFOLLOW.toString();
                    }

                    StatsReporter.reportFollowClick(pveBuilder.build(), author.getId(), getPgcExtras(author));
                    statsAction = true;
                    break;
                }
                case 14: {
                    // PGC taps return without a card click report, and nothing happens when the
                    // item has no account.
                    SZSubscriptionAccount author = szItem.getSubscriptionAccount();
                    if (author == null) {
                        return;
                    }
                    StatsReporter.reportPgcClick(pveBuilder.build(), author.getId(), getPgcExtras(author));
                    return;
                }
                case 20128: {
                    // The comment entry opens detail with focusComments set to true. It always
                    // reports through CardContentStats, whatever isNeedStatsVideoContentClick
                    // returns.
                    szItem.setSessionId(ListPlayerHelper.getSessionId());
                    szItem.markClicked();
                    CardContentStats.statsVideoClick(pveBuilder.clone(), cardStyleName, card.getCardId(),
                            CommonStats.buildPosition(szItem.getListId(), style == null ? 0 : style.getColumn(),
                                    szItem.getIndex()),
                            szItem, "comment", card.getLoadSource(), "click", getPortal(), getChannelId(),
                            getSubChannelId());
                    turnToDetail(card, szItem, pveBuilder.clone().build(), true, false);
                    area = "comment";
                    statsAction = true;
                    break;
                }
                case 27: {
                    // Play taps report the PLAY area and open detail the same way content taps do.
                    area = CardContentStats.ClickArea.PLAY.toString();
                    szItem.setSessionId(ListPlayerHelper.getSessionId());
                    szItem.markClicked();
                    int col = style == null ? 0 : style.getColumn();
                    String id = CommonStats.buildPosition(szItem.getListId(), col, szItem.getIndex());
                    if (isNeedStatsVideoContentClick(holder)) {
                        CardContentStats.statsVideoClick(pveBuilder.clone(), cardStyleName,
                                card.getCardId(), id, szItem, area,
                                card.getLoadSource(), action, getPortal(), getChannelId(), getSubChannelId());
                    } else {
                        onStatsContentClick(holder, action);
                        VideoItemStats.statsClick(szItem, id,
                                System.currentTimeMillis(), action, pveBuilder.toString(),
                                getPortal(), null);
                    }
                    turnToDetail(card, szItem, pveBuilder.clone().build(), false, false);
                    break;
                }
                default:
                    // Any other view id opens detail with the OTHER area. The only stats it sends
                    // are the final card click report.
                    area = CardContentStats.ClickArea.OTHER.toString();
                    szItem.setSessionId(ListPlayerHelper.getSessionId());
                    szItem.markClicked();
                    turnToDetail(card, szItem, pveBuilder.clone().build(), false, false);
                    break;
            }

            // True for the like, avatar, download, comment and follow cases.
            if (statsAction) {
                CardContentStats.statsVideoItemClick(pveBuilder.clone(), cardStyleName,
                        card.getCardId(), CommonStats.buildPosition(szItem.getListId(),
                                style != null ? style.getColumn() : 0, szItem.getIndex()),
                        szItem, area,
                        szItem.getLoadSource(), getChannelId(), getSubChannelId(), isPlayingItem(szItem),
                        getPortal());
            }
            // Only cases that break out of the switch reach this report. Cases that return early,
            // such as share, PGC, the menu and the playing-item check, never send it.
            handleCardClickReport(area, card, pveBuilder, action);
        }
    }

    private LinkedHashMap<String, String> getPgcExtras(SZSubscriptionAccount account) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Records the account level as a string.
        map.put("pgc_level", String.valueOf(account.getLevel()));
        return map;
    }

    private boolean isCurrentVideoPlayedEnd(SZItem szItem) {
        // True when the controller reports this item as playing; false before the controller
        // exists.
        return mVideoColumnPlayController != null && mVideoColumnPlayController.isPlayingItem(szItem);
    }

    final boolean isPlayingItem(SZItem item) {
        if (mVideoColumnPlayController != null) {
            // Compares the item's id with the controller's current item.
            return mVideoColumnPlayController.isCurrentItem(item.getId());
        }
        return false;
    }

    public int getTargetPlayPosition(SZItem item) {
        // Gives a non-zero result only when the item equals the controller's current item. In that
        // case the player's position is converted by PlayPositionUtils; otherwise the result is 0.
        if (mVideoColumnPlayController != null && item != null &&
                mVideoColumnPlayController.getItem() != null && item.equals
                (mVideoColumnPlayController.getItem())) {
            return PlayPositionUtils.toPlayPosition(mVideoColumnPlayController.getPlayer()
                    .getCurrentPosition());
        }
        return 0;
    }

    protected boolean isNeedStatsVideoContentClick(BaseRecyclerViewHolder<?> holder) {
        return true;
    }

    final void updateItemDownloadStatus(DownloadRecord record, boolean isSuccess) {
        // Finds the item a download record belongs to, first in the header content card and then
        // in the list. It updates or clears that item's download state, and only the first match
        // is handled.
        if (mAdapter == null) {
            return;
        }
        String recordId = record.getItem().getId();
        Object headerData = mAdapter.getHeaderData();
        String payload = "download_success";
        if (headerData != null) {
            if (headerData instanceof SZContentCard) {

                SZContentCard contentCard = (SZContentCard) headerData;
                SZItem szItem = contentCard.getMainItem();
                // On success, the header row at adapter position 0 is refreshed with the
                // 'download_success' payload. On failure the state is cleared without a refresh.
                if (szItem != null && szItem.getId().equals(recordId)) {
                    if (isSuccess) {
                        FollowChecker.updateDownloadState(szItem, record);
                    } else {
                        FollowChecker.clearDownloadState(szItem);
                    }
                    if (!isSuccess) {
                        payload = "download_delete";
                    }
                    if (isSuccess) {
                        getAdapter().notifyItemChanged(0, payload);
                    }
                    return;
                }
            }
        }
        List<SZCard> data = getAdapter().getData();
        for (int index = 0; index < data.size(); index++) {
            SZCard card = data.get(index);
            // OFFLINE cards and cards that are not content cards are skipped.
            if (card.getCardStyle() == SZCard.CardStyle.OFFLINE) {
                continue;
            }
            if (!(card instanceof SZContentCard)) {
                continue;
            }
            SZContentCard contentCard = (SZContentCard) card;
            SZItem searchItem = null;
            // Media items are searched first, skipping null entries, and the first id match wins.
            // The main item is checked only when no media item matches.
            for (SZItem item : contentCard.getMediaItems()) {
                if (item != null) {
                    if (item.getId().equals(recordId)) {
                        searchItem = item;
                        break;
                    }
                }
            }
            if (searchItem == null) {
                // 对应的是单独的Video的卡片
                SZItem szItem = contentCard.getMainItem();
                if (szItem != null) {
                    if (szItem.getId().equals(recordId)) {
                        searchItem = szItem;
                    }
                }
            }
            if (searchItem == null) {
                continue;
            }

            if (isSuccess) {
                FollowChecker.updateDownloadState(searchItem, record);
            } else {
                FollowChecker.clearDownloadState(searchItem);
            }
            if (!isSuccess) {
                payload = "download_delete";
            }
            if (isSuccess) {
                // index counts data entries, so it goes through getActualPosition before the
                // adapter row is notified.
                getAdapter().notifyItemChanged(getAdapter().getActualPosition(index), payload);
            }
            // Returns after the first matching card, even if another card holds the same item.
            return;
        }
    }

    @Override
    public void onListenerChange(String action, Object extra) {
        // The player-removal event resets the auto-play helper and stops the player. Any other
        // action goes to the base class.
        if ("video_player_remove".equals(action)) {
            if (mListAutoPlayHelper != null) {
                mListAutoPlayHelper.resetPlay();
            }
            if (mVideoColumnPlayController != null) {
                mVideoColumnPlayController.stopPlayer();
            }
        } else {
            super.onListenerChange(action, extra);
        }
    }

    protected boolean shouldStatsCardShow(SZCard card, int position) {
        // Empty card ids are never reported; for other ids, showCard decides.
        return !TextUtils.isEmpty(card.getCardId()) && getStatsInfo().showCard(card.getCardId());
    }

    protected boolean shouldStatsItemShow(SZCard card, SZItem szItem, int position) {
        String itemId = szItem.getId();
        // Empty item ids are never reported; for other ids, checkShowCardItem decides.
        return !TextUtils.isEmpty(itemId) && getStatsInfo().checkShowCardItem(itemId);
    }

    protected void statsCardShow(PveStatsBuilder pveBuilder, SZCard card, String cardStyleName,
                                 String channelId, String subChannelId, int position) {
        // The position argument is ignored in this class and stays available to overriding
        // methods.
        CardContentStats.statsCardShow(pveBuilder.clone(), card, cardStyleName, channelId, subChannelId);
    }

    protected void beforeCardShowStats(LoadSource loadSource) {
    }

    protected String loadSource2String(LoadSource loadSource) {
        // A null source gives an empty string; any other source gives its toString in lower case.
        if (loadSource == null) {
            return "";
        }
        return loadSource.toString().toLowerCase();
    }

    protected void onStatsContentClick(BaseRecyclerViewHolder holder, String act) {
    }

    @Override
    public void onBindBasicItem(BaseRecyclerViewHolder<SZCard> holder, int pos) {
        // On bind, the card show is sent when shouldStatsCardShow allows it. For N1_W cards, the
        // show stats of the card's single content item follow.
        if (getSZContentCard(holder) != null) {
            SZContentCard card = getSZContentCard(holder);
            String pveArea = getPVEArea();
            SZCard.CardStyle style = card.getCardStyle();
            String cardStyleName = style == null ? null : style.name();
            PveStatsBuilder pveBuilder = PveStatsBuilder.create(getPVEPage());
            pveBuilder.append(pveArea);
            if (this.shouldStatsCardShow(card, pos)) {
                this.beforeCardShowStats(card.getLoadSource());
                this.statsCardShow(pveBuilder.clone(), card, cardStyleName, getChannelId(),
                        getSubChannelId(), pos);
            }

            if (style == SZCard.CardStyle.N1_W) {
                BaseItem contentItem = card.getContentItem();
                if (contentItem instanceof SZItem) {
                    SZItem item = (SZItem) contentItem;
                    // When shouldCheckItem is on, a video item that is not published sends no item
                    // show stats.
                    if (this.shouldCheckItem() && item.getStatus() != SZItem.Status.PUBLISHED) {
                        return;
                    }

                    if (this.shouldStatsItemShow(card, item, pos)) {
                        this.beforeCardShowStats(item.getLoadSource());
                        if (isNeedStatsVideoContentClick(holder)) {
                            // Both stats paths build the position from column 0 and index 0. The
                            // extra from StatsExtraProvider is added only when the card needs it.
                            CardContentStats.statsVideoContentShow(pveBuilder, cardStyleName, card.getCardId(),
                                    CommonStats.buildPosition(item.getListId(), 0, 0), item, card.getLoadSource(),
                                    getPortal(), getChannelId(), getSubChannelId(),
                                    card.needsStatsExtra() ? StatsExtraProvider.getExtra() : null, null);
                        } else {
                            VideoItemStats.statsShow(item, CommonStats.buildPosition(item.getListId(), 0, 0),
                                    System.currentTimeMillis(), pveBuilder.toString(), getPortal(),
                                    card.needsStatsExtra() ? StatsExtraProvider.getExtra() : null);
                        }

                        // The PGC show goes out as well while statsPgcEvent returns true, which is
                        // its value in this class.
                        if (this.statsPgcEvent()) {
                            ItemStats.statsPgcShow(item, CommonStats.buildPosition(item.getListId(), 0, 0),
                                    System.currentTimeMillis());
                        }
                    }
                } else {
                    String area;
                    String cardId;
                    // Only an ActivityItem supplies an id and list id. Any other item leaves the
                    // id empty, and an empty id skips the report.
                    if (contentItem instanceof ActivityItem) {
                        ActivityItem activityItem = (ActivityItem) contentItem;
                        cardId = activityItem.getItemId();
                        area = activityItem.getListId();
                    } else {
                        cardId = "";
                        area = "";
                    }
                    if (!TextUtils.isEmpty(cardId) && this.isNeedStatsVideoContentClick(holder)
                            && this.getStatsInfo().checkShowCardItem(cardId)) {
                        this.beforeCardShowStats(card.getLoadSource());
                        CardContentStats.statsContentItemShow(pveBuilder.clone(), cardId, area,
                                contentItem.getItemType(), cardStyleName, card.getLoadSource(), card.getStatsSource(),
                                card.getStatsExtra(), card.getCardId(), getPortal());
                    }
                }
            }
        }
    }

    @Override
    public void onUnbindBasicItem(BaseRecyclerViewHolder<SZCard> holder) {
        super.onUnbindBasicItem(holder);
        SZCard data = holder.getData();
        // Only N1_W content cards with a main item send a video-out report, and only when
        // checkOutCardItem passes for that item's id.
        if (data instanceof SZContentCard && SZCard.CardStyle.N1_W.equals(data.getCardStyle())) {
            SZContentCard card = (SZContentCard) data;
            SZItem item = card.getMainItem();
            if (item != null && getStatsInfo().checkOutCardItem(item.getId())) {
                String pveArea = getPVEArea();
                PveStatsBuilder pveBuilder = PveStatsBuilder.create(getPVEPage());
                pveBuilder.append(pveArea);
                String extra = card.needsStatsExtra() ? StatsExtraProvider.getExtra() : null;
                CardContentStats.statsVideoOut(pveBuilder.clone(), item.getListId(), item, getPortal(), extra);
            }
        }
    }

    protected boolean shouldCheckItem() {
        return false;
    }

    /**
     * Public no-argument constructor, as Android needs to recreate fragments. It sets no state and
     * leaves setup to the lifecycle methods.
     */
    public BaseVideoCardListFragment() {
    }
}
