package com.talnero.minivideo.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.base.swipeback.SwipeBackFragment;
import com.talnero.base.util.config.ErrorConfig;
import com.talnero.common.widget.VerticalViewPager;
import com.talnero.component.ads.AdInserter;
import com.talnero.component.ads.AdInserter.AdPageInfo;
import com.talnero.component.login.config.LoginConfig;
import com.talnero.core.lang.AppContext;
import com.talnero.download.task.DownloadRecord;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.follow.FollowFrom;
import com.talnero.follow.FollowManager;
import com.talnero.like.LikeFrom;
import com.talnero.like.MediaLikeHelper;
import com.talnero.minivideo.adapter.FeedPagerAdapter;
import com.talnero.minivideo.adapter.base.BaseItemHolder;
import com.talnero.minivideo.adapter.base.BaseVideoHolder;
import com.talnero.minivideo.adapter.base.PageEventListener;
import com.talnero.minivideo.v2.ui.header.DetailPageAdapter;
import com.talnero.minivideo.v2.vm.EventViewModel;
import com.talnero.minivideo.widget.LoadMoreFrameLayout;
import com.talnero.rmi.entity.feed.DetailRelatedEntity;

import java.util.ArrayList;
import java.util.List;

import com.talnero.helper.operatevideo.OperateCallback;
import com.talnero.helper.operatevideo.OperateRequest;
import com.talnero.helper.operatevideo.VideoOperatePresenter;
import com.talnero.siplayer.component.external.OrientationComp;
import com.talnero.stats.StatsInfo;
import com.talnero.widget.dialog.share.entry.SocialShareEntry;

import funu.BaseView;
import funu.EndPagePresenter;
import funu.PlayerCallbacks;
import funu.PveStatsBuilder;
import funu.TaskHelper;
import funu.VideoPlayPresenter;

import video.watchit.R;

/**
 * The detail page's pager of cards: it keeps the cards, the current page and its holder, plays the
 * current card through its VideoPlayPresenter and loads the related cards page by page, with the
 * feed card layer's ad put in among each page's cards (AdInserter) under the page id that
 * generatePageInfo gives.
 */
public abstract class DetailAdFragment extends SwipeBackFragment implements PageEventListener<SZCard>, PlayerCallbacks, BaseView,
        OperateCallback {
    public Context mContext;
    public VerticalViewPager mVerticalViewPager;
    protected FeedPagerAdapter mAdapter;
    protected VideoPlayPresenter mVideoPlayPresenter;
    public BaseItemHolder<SZCard> mCurrentViewHolder;
    protected int mCurrentPosition;
    protected boolean mIsFullScreen;
    protected boolean isScrollNextDisable;
    protected boolean mHasMore = true;
    protected int mLoadPageIndex;
    public String mPortal;
    public boolean mIsScrollTriggeredAuto;
    public boolean mShouldStatsShowAndClick;
    protected String pvePage = "/Detail";
    protected String pveArea = "/Video";
    protected final List<SZCard> mItems = new ArrayList<>();
    private boolean mLoading;
    private boolean mPaused;
    private TaskHelper.Task mLoadTask;
    private SZItem mTopItem;
    private DetailFeedPresenter mPresenter;
    protected VideoOperatePresenter mOperateVideoHelper;
    protected LoadMoreFrameLayout mLoadMoreFrameLayout;
    private final StatsInfo mStatsInfo = new StatsInfo();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPortal = getArguments().getString("portal_from");
        }
        mPresenter = new DetailFeedPresenter(mPortal,
                getArguments() == null ? null : getArguments().getString("referrer"),
                getArguments() == null ? null : getArguments().getString("content_id"));
        mPresenter.attach(this);
        setPresenter(mPresenter);
        mAdapter = createAdapter();
    }

    /** The pager's adapter: each video card a page of its own. */
    protected FeedPagerAdapter createAdapter() {
        return new DetailPageAdapter(getRequestManager(), getContext(), LayoutInflater.from(getContext()), mPortal);
    }

    @Override
    public DetailFeedPresenter getPresenter() {
        return mPresenter;
    }

    public String getPVEPage() {
        return pvePage;
    }

    public String getPVEArea() {
        return pveArea;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVerticalViewPager = findPager(view);
        mLoadMoreFrameLayout = view.findViewById(R.id.detail_load_more);
        mVideoPlayPresenter = new VideoPlayPresenter(mContext, this, pvePage, null);
        mOperateVideoHelper = new VideoOperatePresenter(this, pvePage + pveArea, mPortal, pvePage, this);
        publishFullScreen();
        if (mVerticalViewPager != null) {
            mVerticalViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    handlePageSelected(position, "slide");
                }
            });
            if (mAdapter != null) {
                mAdapter.setPageEventListener(this);
                mVerticalViewPager.setAdapter(mAdapter);
            }
        }
        Object opened = getArguments() == null ? null : AppContext.getObject(getArguments().getString("key_item"));
        if (opened instanceof SZItem) {
            SZItem item = (SZItem) opened;
            List<SZCard> first = new ArrayList<>();
            first.add(new SZContentCard(item, item.getId(), (String) null));
            setItemList(first);
            updateTopItemInfo(item);
            loadNetDataForTopVideo(item);
        }

    }

    /** Starts the related list over for item, the page's new top video. */
    protected void loadNetDataForTopVideo(SZItem item) {
        clearAllRequestTask();
        mTopItem = item;
        mHasMore = true;
        mLoadPageIndex = 0;
        doLoadMore(item == null ? null : item.getId());
    }

    /** A click's stats for the current item, at pvePath under the page's pve. */
    public ClickStatsBean getStatsBean(String pvePath) {
        ClickStatsBean statsBean = new ClickStatsBean(mContext);
        statsBean.pveCur = PveStatsBuilder.create(pvePage).append(pveArea).append(pvePath).build();
        SZItem item = getCurrentSZItem();
        if (item != null) {
            statsBean.put("content_id", item.getContentId());
            statsBean.put("item_type", item.getItemType());
        }
        statsBean.szItem = item;
        return statsBean;
    }

    private static VerticalViewPager findPager(View view) {
        if (view instanceof VerticalViewPager) {
            return (VerticalViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                VerticalViewPager pager = findPager(group.getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    public FeedPagerAdapter getAdapter() {
        return mAdapter;
    }

    public VideoPlayPresenter getVideoPlayPresenter() {
        return mVideoPlayPresenter;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public SZItem getCurrentSZItem() {
        SZCard card = mCurrentPosition < mItems.size() ? mItems.get(mCurrentPosition) : null;
        return card instanceof SZContentCard ? ((SZContentCard) card).getItem() : null;
    }

    public SZItem getCurrentTopItem() {
        return getCurrentSZItem();
    }

    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    public boolean isPaused() {
        return mPaused;
    }

    public boolean isCurrentFragmentVisible() {
        return isAdded() && isVisible() && !mPaused;
    }

    protected String getStatsPage() {
        return pvePage;
    }

    protected ErrorConfig getErrorConfig() {
        return new ErrorConfig();
    }

    protected boolean supportPullRefresh() {
        return true;
    }

    protected AdPageInfo generatePageInfo(int pageIndex) {
        return new AdPageInfo(pvePage, pageIndex);
    }

    /** Sets the cards and shows them: the page opens on the first card, which plays. */
    public void setItemList(List<SZCard> itemList) {
        mItems.clear();
        if (itemList != null) {
            mItems.addAll(itemList);
        }
        if (mAdapter != null) {
            mAdapter.setData(new ArrayList<>(mItems));
        }
        mCurrentPosition = 0;
        if (mVerticalViewPager != null) {
            mVerticalViewPager.setCurrentItem(0, false);
            // The pager tells of page changes only: the first page is selected once it is laid out.
            mVerticalViewPager.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && !mItems.isEmpty()) {
                        handlePageSelected(mVerticalViewPager.getCurrentItem(), "enter");
                    }
                }
            });
        }
    }

    public void updateTopItemInfo(SZItem item) {
    }

    protected void onNetResponse(boolean isRefresh, List<SZCard> items) {
        if (items == null) {
            return;
        }
        if (isRefresh) {
            setItemList(items);
        } else {
            mItems.addAll(items);
            if (mAdapter != null) {
                mAdapter.addData(items);
            }
        }
    }

    protected void onNetError(boolean isRefresh, Throwable e) {
        mHasMore = false;
    }

    /** The id the next page is loaded after: the last content card's item. */
    protected String getLastId() {
        for (int i = mItems.size() - 1; i >= 0; i--) {
            if (mItems.get(i) instanceof SZContentCard) {
                SZItem item = ((SZContentCard) mItems.get(i)).getItem();
                return item == null ? null : item.getId();
            }
        }
        return null;
    }

    /** Loads the top video's next page of related cards (after lastId), one load at a time. */
    protected void doLoadMore(String lastId) {
        if (mLoading || !mHasMore) {
            return;
        }
        SZItem top = mTopItem;
        final String itemId = top != null ? top.getId() : lastId;
        final int page = mLoadPageIndex;
        if (itemId == null) {
            return;
        }
        mLoading = true;
        final boolean refresh = mItems.isEmpty();
        if (mLoadMoreFrameLayout != null) {
            mLoadMoreFrameLayout.setLoadingMore(!refresh);
        }
        mLoadTask = TaskHelper.exec(new TaskHelper.Task() {
            DetailRelatedEntity entity;

            @Override
            public void execute() throws Exception {
                entity = mPresenter.loadRelated(itemId, page);
            }

            @Override
            public void callback(Exception e) {
                mLoading = false;
                if (mLoadMoreFrameLayout != null) {
                    mLoadMoreFrameLayout.resetLoadMoreState();
                }
                if (!isAdded()) {
                    return;
                }
                if (e != null || entity == null) {
                    onNetError(refresh, e);
                    return;
                }
                mHasMore = entity.isHasNext();
                AdInserter.getInstance().insertAds(generatePageInfo(page), entity.getCards(), true, null);
                onNetResponse(refresh, entity.getCards());
                mLoadPageIndex++;
            }
        });
    }

    protected void clearAllRequestTask() {
        if (mLoadTask != null) {
            mLoadTask.cancel();
            mLoadTask = null;
        }
        mLoading = false;
    }

    protected void handlePageSelected(int position, String from) {
        mCurrentPosition = position;
        if (mVerticalViewPager != null && mAdapter != null) {
            for (int i = 0; i < mVerticalViewPager.getChildCount(); i++) {
                BaseItemHolder<SZCard> holder = mAdapter.getHolder(mVerticalViewPager.getChildAt(i));
                if (holder != null && holder.getPosition() == position) {
                    onViewPageChanged(holder);
                    break;
                }
            }
        }
        if (position >= mItems.size() - 2) {
            doLoadMore(getLastId());
        }
    }

    protected void onViewPageChanged(BaseItemHolder<SZCard> holder) {
        mCurrentViewHolder = holder;
        SZCard card = holder == null ? null : holder.getItemData();
        if (card instanceof SZContentCard && ((SZContentCard) card).getItem() != null) {
            updateTopItemInfo(((SZContentCard) card).getItem());
        }
        if (card instanceof SZContentCard && ((SZContentCard) card).getItem() != null) {
            mPresenter.setPlayingId(((SZContentCard) card).getItem().getId());
        }
        if (card instanceof SZContentCard && mVideoPlayPresenter != null) {
            mVideoPlayPresenter.startPlay(card, ((SZContentCard) card).getItem(), holder, mPortal);
        }
    }

    public void playNext(boolean isScrollTriggeredAuto) {
        mIsScrollTriggeredAuto = isScrollTriggeredAuto;
        scrollNext();
    }

    @Override
    public boolean isLastVideo() {
        for (int i = mCurrentPosition + 1; i < mItems.size(); i++) {
            if (mItems.get(i) instanceof SZContentCard) {
                return false;
            }
        }
        return !mHasMore;
    }

    @Override
    public void scrollNext() {
        if (mVerticalViewPager != null && mCurrentPosition + 1 < mItems.size()) {
            mVerticalViewPager.setCurrentItem(mCurrentPosition + 1, true);
        }
    }

    public void setViewPagerCanScroll(boolean canScroll) {
        if (mVerticalViewPager != null) {
            mVerticalViewPager.setDisableScroll(!canScroll);
        }
    }

    public void statsShowAndClick(SZContentCard card, String playTrigger) {
        mShouldStatsShowAndClick = false;
    }

    @Override
    public void statsStartPlayResult(String itemId, String type, String collectionId) {
    }

    @Override
    public boolean isFeedVisible() {
        return isCurrentFragmentVisible();
    }

    @Override
    public void onProgressUpdate(long position, long duration) {
    }

    /** The full-screen button, or back in full screen: the page turns to landscape and full screen, or back to portrait. */
    protected void toggleFullScreen() {
        boolean fullScreen = !mIsFullScreen;
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (mVideoPlayPresenter != null) {
            mVideoPlayPresenter.syncFullScreen(fullScreen);
        }
        notifyFullScreenStatusChange(fullScreen, 0);
    }

    @Override
    public void notifyFullScreenStatusChange(boolean fullScreen, int from) {
        mIsFullScreen = fullScreen;
        publishFullScreen();
    }

    /** The page's views (the author row) read the full-screen state from the page's event model. */
    private void publishFullScreen() {
        new ViewModelProvider(requireActivity()).get(EventViewModel.class).getFullScreen().setValue(mIsFullScreen);
    }

    @Override
    public void onPlayerStateChanged(int state) {
    }

    @Override
    public String getPlayerPVECur(boolean checkHidden) {
        return pvePage + pveArea;
    }

    public void updateItemDownloadStatus(DownloadRecord record, boolean isError) {
    }

    protected void onNetworkChanged(boolean connected, boolean wifi) {
        if (connected && mItems.isEmpty()) {
            doLoadMore(null);
        }
    }

    public void onLoginSuccess(LoginConfig config) {
        if (mCurrentViewHolder != null) {
            mCurrentViewHolder.onLoginSuccess();
        }
    }

    @Override
    public SZCard getNextItemCard(SZCard item) {
        // The next video card, past any ad page between, as the page's playNext picks it.
        for (int i = mItems.indexOf(item) + 1; i > 0 && i < mItems.size(); i++) {
            if (mItems.get(i) instanceof SZContentCard) {
                return mItems.get(i);
            }
        }
        return null;
    }

    /**
     * A like (6), its taking back (7) or a long-press like (64) on a page's video goes to the server;
     * so does a follow of its author (13 from the page, 20120 from the follow card, 65 from a long press).
     */
    @Override
    public void onHolderPageClickEvent(BaseItemHolder<SZCard> holder, int position, Object data, int command) {
        // A seek on the control strip (21000) or a slide in full screen (21001) carries the position.
        if ((command == 21000 || command == 21001) && data instanceof Long && mVideoPlayPresenter != null
                && mVideoPlayPresenter.getPlayer() != null) {
            mVideoPlayPresenter.getPlayer().seekTo((Long) data);
            return;
        }
        if (command == 21002) {
            toggleFullScreen();
            return;
        }
        if (!(data instanceof SZContentCard) || ((SZContentCard) data).getItem() == null || getActivity() == null) {
            return;
        }
        SZItem item = ((SZContentCard) data).getItem();
        if (command == 6 || command == 7 || command == 64) {
            MediaLikeHelper.getInstance().toggleLike(getActivity(), mPortal, item, pvePage, command == 7 ? 7 : 6,
                    getPlayPosition(item), command == 64 ? LikeFrom.LONG_PRESS : LikeFrom.CLICK);
        } else if ((command == 13 || command == 20120 || command == 65) && item.getSubscriptionAccount() != null
                && !item.getSubscriptionAccount().isFollowed()) {
            FollowManager.getInstance().follow(getActivity(), item.getSubscriptionAccount(), pvePage,
                    command == 20120 ? FollowFrom.CARD : command == 65 ? FollowFrom.LONG_PRESS : FollowFrom.CLICK);
        }
    }

    @Override
    public boolean isPageVisible() {
        return isCurrentFragmentVisible();
    }

    @Override
    public boolean onBackPressed() {
        return mCurrentViewHolder != null && mCurrentViewHolder.handleBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPaused = false;
        if (mVideoPlayPresenter != null) {
            mVideoPlayPresenter.onPresenterResume();
        }
    }

    @Override
    public void onPause() {
        mPaused = true;
        if (mVideoPlayPresenter != null) {
            mVideoPlayPresenter.onPresenterPause();
        }
        super.onPause();
    }

    public String getPagePortal() {
        return mPortal;
    }

    public StatsInfo getStatsInfo() {
        return mStatsInfo;
    }

    /** Drops the loaded pages: the next load starts the related list over. */
    protected void reset() {
        mLoadPageIndex = 0;
    }

    /** Shares the item to entry's app; without an entry nothing is shared. */
    protected void doShareAction(SZContentCard card, SZItem item, SocialShareEntry entry) {
        if (entry != null && item != null) {
            mOperateVideoHelper.share(card, item, entry);
        }
    }

    protected void onDownloadClick(SZContentCard card, SZItem item) {
        if (item != null) {
            mOperateVideoHelper.startDownload(card, item);
        }
    }

    /** The item's operate dialog (share, download, report, ...). */
    protected void handleMenuClick(SZContentCard card, SZItem item, PveStatsBuilder pveBuilder) {
        mOperateVideoHelper.showOperateDialog(card, item, item == null ? null : item.getTitle());
    }

    /** The full screen's more menu, beside view. */
    protected void handleLandMenuClick(SZContentCard card, SZItem item, View view) {
        mOperateVideoHelper.showMoreMenu(card, item, view);
    }

    /** Lets the player turn to full screen with the phone (or not). */
    protected void setAutoRotate(boolean autoRotate) {
        mVideoPlayPresenter.setRotateMode(autoRotate ? OrientationComp.RotateMode.AUTO : OrientationComp.RotateMode.DISABLED);
    }

    /** The user acted on the page: the end page, if it shows, no longer counts down to the next video. */
    public void checkAndCancelPlayEndCountdown() {
        if (mCurrentViewHolder instanceof BaseVideoHolder
                && ((BaseVideoHolder<?>) mCurrentViewHolder).getCurrentLayer() instanceof EndPagePresenter) {
            ((EndPagePresenter) ((BaseVideoHolder<?>) mCurrentViewHolder).getCurrentLayer()).cancelPlayEnd();
        }
    }

    @Override
    public void onDialogShow() {
        if (mVideoPlayPresenter != null) {
            mVideoPlayPresenter.pauseBy("dialog", false);
        }
    }

    @Override
    public void onDialogDismiss() {
        if (mVideoPlayPresenter != null && isCurrentFragmentVisible()) {
            mVideoPlayPresenter.resumeManually();
        }
    }

    @Override
    public boolean isVideoFullScreen() {
        return mIsFullScreen;
    }

    @Override
    public void onDownloadStart() {
    }

    @Override
    public void beforeDownloadVideo(boolean toOptimize) {
    }

    @Override
    public boolean isPageFinish() {
        return getActivity() == null || getActivity().isFinishing();
    }

    /** The presenter tells the page of a menu choice it has already carried out. */
    @Override
    public void onMenuItemClick(OperateRequest operateRequest) {
    }

    @Override
    public void beforeShare() {
    }

    @Override
    public int getPlayPosition(SZItem item) {
        return mVideoPlayPresenter == null || mVideoPlayPresenter.getPlayer() == null ? 0
                : (int) mVideoPlayPresenter.getPlayer().getCurrentPosition();
    }

    @Override
    public SZItem getCurrentItem(SZItem rawItem) {
        SZItem current = getCurrentSZItem();
        return current != null ? current : rawItem;
    }

    protected void doDestroyRelease() {
        clearAllRequestTask();
        mOperateVideoHelper.release();
        mPresenter.destroy();
        if (mVideoPlayPresenter != null) {
            mVideoPlayPresenter.release();
        }
    }

    @Override
    public void onDestroyView() {
        doDestroyRelease();
        super.onDestroyView();
    }
}
