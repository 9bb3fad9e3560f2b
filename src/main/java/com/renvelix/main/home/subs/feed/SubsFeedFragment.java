/*
 * Shows the followed-creators video feed and hands loading, caching, data processing, paging,
 * stats and adapter and layout creation to a SubsFeedPresenter built in onPresenterCreate. The
 * fragment itself handles the screen around the list: backgrounds for the empty and error states,
 * a publish-progress header driven by draft changes, a like animation drawn in the parent's
 * overlay container, and video playback in the parent's container. A back press on the home screen
 * can start a refresh instead of exiting. That refresh is marked by
 * mIsRefreshTriggeredBackPressed, which getNetLoadPortal and processData read until the refresh
 * response or error clears it. Listeners are registered with FollowManager in onCreate and
 * onDestroy, and with PostPublishManager in onViewCreated and onDestroyView.
 */
package com.renvelix.main.home.subs.feed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.renvelix.main.MainSubsFragment;
import com.renvelix.main.home.subs.NestedContainerContract;
import com.renvelix.main.home.subs.model.CacheModel;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.event.IEventData;
import com.talnero.base.fragment.LoadPortal;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.util.NetworkStatusCard.ErrorConfig;
import com.talnero.base.widget.pulltorefresh.ActionPullToRefreshRecyclerView;
import com.talnero.common.widget.NestScrollFixPull2Refresh;
import com.talnero.core.lang.AppContext;
import com.talnero.core.net.NetUtils;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.follow.FollowCountChangeModel;
import com.talnero.follow.FollowManager;
import com.talnero.minivideo.widget.like_anim.LikeEruptView;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.post.bean.PostEntity;
import com.talnero.post.publish.EditPostActivity;
import com.talnero.post.publish.PostPublishManager;
import com.talnero.post.publish.db.PostWithImages;
import com.talnero.post.publish.db.PublishState;
import com.talnero.post.vh.PostProgressHeader;
import com.talnero.stats.LoadResultStats;
import com.talnero.unread.UnreadManager;
import com.talnero.video.feed.base.BaseVideoCardListFragment;
import com.talnero.video.feed.holder.svideo.SVideoCardPosterViewHolder;
import com.talnero.widget.dialog.confirm.ConfirmDialogFragment;

import funu.ConfirmDialogFactory;
import funu.FeedLoader;
import funu.ListAutoPlayHelper;
import funu.PostCardItem;
import funu.PveStatsBuilder;
import funu.TabNameProvider;

import java.util.List;

import video.watchit.R;

public class SubsFeedFragment extends BaseVideoCardListFragment implements SubsFeedView, FollowManager.FollowedCountListener, PostPublishManager.DraftChangeListener {

    /**
     * Assigned only in onPresenterCreate. createAdapter, createLayoutManager, loadNet, loadLocal,
     * processData and the stats page getters read it without a check, so they depend on that
     * having run first. The paging and footer getters check it for null.
     */
    private SubsFeedPresenter mPresenter;
    /**
     * Set to the parent fragment in onCreate only when the parent implements the contract, and
     * null otherwise. Every use below checks for null.
     */
    private NestedContainerContract mNestedContainerContract;
    /**
     * True from loadNetForBackRefresh until a refresh response or refresh error arrives. While it
     * is set, refresh loads report the LOAD_BACK_PRESSED portal and the presenter's processData
     * receives true.
     */
    private boolean mIsRefreshTriggeredBackPressed;
    /**
     * Read from the "main_tab_name" argument and compared with the app's current main tab in
     * isCurrentTab.
     */
    protected String mCurrentTabName;

    /**
     * Overlay shared through the parent's like container. It stays null when the parent is not a
     * MainSubsFragment or has no such container.
     */
    private LikeEruptView mLikeEruptView;

    /**
     * Returns true only when every draft is in the SUCCESS state, so an empty list also gives
     * true. For example, [SUCCESS, FAILED] gives false.
     */
    private boolean allSuccess(List<PostWithImages> value) {
        for (PostWithImages v : value) {
            if (!v.getState().equals(PublishState.SUCCESS)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true on the first SUCCESS draft. An empty list gives false.
     */
    private boolean anySuccess(List<PostWithImages> value) {
        for (PostWithImages v : value) {
            if (v.getState().equals(PublishState.SUCCESS)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean handleBackPressed() {
        // Back handling inside this feed is left entirely to the presenter.
        return mPresenter.handleBackPressed();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public RequestManager getRequestManagerEx() {
        return getRequestManager();
    }

    @Override
    public RecyclerView getRecyclerViewEx() {
        return getRecyclerView();
    }

    @Override
    public boolean isCurrentFragmentVisibleEx() {
        return isCurrentFragmentVisible();
    }

    @Override
    public void pausePlayVideo() {
        // Nothing is paused while the fragment is hidden or belongs to another main tab.
        if (!isCurrentFragmentVisible()) {
            return;
        }

        if (mListAutoPlayHelper != null) {
            mListAutoPlayHelper.onPause();
            if (mVideoColumnPlayController != null) {
                mVideoColumnPlayController.pause();
                // After the pause, the helper's play is reset unless the controller reports play
                // state 50.
                if (mVideoColumnPlayController.getPlayState() != 50) {
                    mListAutoPlayHelper.resetPlay();
                }
            }
        }
    }

    @Override
    public void scrollToBeginAndRefreshEx() {
        scrollToBeginAndRefresh();
    }

    @Override
    public void resumePlayVideo() {
        // The controller is resumed before the helper resumes and tries to auto-play, so the
        // helper starts from the current player state.
        if (!isCurrentFragmentVisible()) {
            return;
        }
        if (mListAutoPlayHelper != null) {
            if (mVideoColumnPlayController != null) {
                mVideoColumnPlayController.resume(true);
            }
            mListAutoPlayHelper.onResume();
            mListAutoPlayHelper.tryAutoPlay(true);
        }
    }

    @Override
    public ListAutoPlayHelper getListAutoPlayHelper() {
        return super.getListAutoPlayHelper();
    }

    @Override
    public FrameLayout getVideoContainerEx() {
        return getVideoContainer();
    }

    @Override
    public FeedLoader getImpressionTrackerEx() {
        return getImpressionTracker();
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // The bundle must not be null. If the key is missing, the tab name stays null and
        // isCurrentTab returns false.
        mCurrentTabName = bundle.getString("main_tab_name");
    }

    @Override
    public boolean isEventTarget(int id, IEventData data) {
        // Events 607 and 9 reach this fragment only while it is visible on the current main tab.
        // Other ids are decided by the base class.
        if (id != 607 && id != 9) {
            return super.isEventTarget(id, data);
        }
        return isCurrentFragmentVisibleEx();
    }

    @Override
    public boolean onEvent(int id, IEventData data) {
        // 607: back pressed on home, refresh instead of exiting when possible
        if (id == 607) {
            return handleHomeBackPressedToExit();
        }

        // Every id except 607, including 9, is handled by the base class.
        return super.onEvent(id, data);
    }

    /**
     * Returns true when the home back press is consumed. It is consumed while a load is running,
     * or when a refresh is started. An empty or missing list, or a RecyclerView in the middle of
     * layout, lets the back press through. So does having no network. For example, with no load
     * running, 10 cards and a network state of (false, true), a refresh starts and true is
     * returned.
     */
    private boolean handleHomeBackPressedToExit() {
        if (isLoading()) {
            return true;
        }
        if (getAdapter() == null || getAdapter().isEmpty() || getRecyclerView() == null || getRecyclerView().isComputingLayout()) {
            return false;
        }
        Pair<Boolean, Boolean> netState = NetUtils.getNetworkState(AppContext.get());
        if (netState.first || netState.second) {
            loadNetForBackRefresh();
            return true;
        }
        return false;
    }

    private void loadNetForBackRefresh() {
        // The flag is set before the refresh starts, so the load it triggers sees it in
        // getNetLoadPortal and processData.
        mIsRefreshTriggeredBackPressed = true;
        scrollToBeginAndRefresh();
    }

    @Override
    protected void onInitRecyclerViewEx(RecyclerView recyclerView) {
        super.onInitRecyclerViewEx(recyclerView);
        // With no item animator, adapter changes such as the header removals in onDraftChange are
        // applied without animation.
        recyclerView.setItemAnimator(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //in case the Swipe Refresh Layout is NestScrollFixPull2Refresh
        ActionPullToRefreshRecyclerView refreshLayoutView = getRefreshLayout();
        if (refreshLayoutView instanceof NestScrollFixPull2Refresh) {
            NestScrollFixPull2Refresh refreshLayout = (NestScrollFixPull2Refresh) refreshLayoutView;
            // The parent becomes the pull acceptor only if it implements the interface. Otherwise
            // the layout keeps its default.
            if (getParentFragment() instanceof NestScrollFixPull2Refresh.Pull2RefreshAcceptable) {
                refreshLayout.setPull2RefreshAcceptable((NestScrollFixPull2Refresh.Pull2RefreshAcceptable) getParentFragment());
            }
        }

        initLikeEruptView(view.getContext());

        // Paired with the removal in onDestroyView, so drafts are only delivered while a view
        // exists.
        PostPublishManager.Companion.getLazyInstance().addChangeListener(this);
    }

    protected boolean isCurrentTab() {
        return TabNameProvider.getCurrentMainTabName().equals(mCurrentTabName);
    }

    @Override
    protected boolean isCurrentFragmentVisible() {
        // Visibility needs both the base check and this fragment's tab being the app's current
        // main tab.
        return super.isCurrentFragmentVisible() && isCurrentTab();
    }

    @Override
    public void onHolderChildViewEvent(BaseRecyclerViewHolder<SZCard> holder, int clickId) {

        // 20136: like icon clicked, play the like animation above the anchor
        if (clickId == 20136) {
            View likeAnchorView = null;
            if (holder instanceof SVideoCardPosterViewHolder) {
                likeAnchorView = ((SVideoCardPosterViewHolder) holder).getLikeAnchorView();
            } else if (holder instanceof SubsVideoCardViewHolder) {
                likeAnchorView = ((SubsVideoCardViewHolder) holder).getLikeAnchorView();
            }
            if (likeAnchorView != null) {
                try {
                    // x is the anchor's horizontal centre in screen coordinates. y is the anchor's
                    // vertical centre measured from the top of the erupt view. For example, an
                    // anchor at screen y 900 with height 40 and an erupt view starting at 100
                    // gives y = 900 - 100 + 20 = 820.
                    int[] viewLocation = new int[2];
                    int[] eruptViewLocation = new int[2];
                    likeAnchorView.getLocationOnScreen(viewLocation);
                    mLikeEruptView.getLocationOnScreen(eruptViewLocation);
                    int x = viewLocation[0] + likeAnchorView.getWidth() / 2;
                    int y = viewLocation[1] - eruptViewLocation[1] + likeAnchorView.getHeight() / 2;

                    // If mLikeEruptView was never created, the calls above throw, and the catch
                    // ends the handling without an animation.
                    mLikeEruptView.emitAt(x, y);
                } catch (Exception e) {
                    //skip
                }
                // Once an anchor was found, the click is not also passed to the base class.
                // Holders with no anchor fall through to super.
                return;
            }
        }


        super.onHolderChildViewEvent(holder, clickId);
    }

    @Override
    protected String getPVEArea() {
        return "/followed";
    }

    @Override
    protected String getPVEPage() {
        // The page name comes from the presenter, while the area is fixed above.
        return mPresenter.getPVECur();
    }

    /**
     * Does nothing unless the parent is a MainSubsFragment with a like container. A view already
     * tagged "like_anim" is reused, so recreated views do not stack extra overlays. A new one is
     * added filling the container on both axes, since -1 is MATCH_PARENT.
     */
    private void initLikeEruptView(Context context) {
        if (!(getParentFragment() instanceof MainSubsFragment)) {
            return;
        }

        FrameLayout likeViewContainer = ((MainSubsFragment) getParentFragment()).getLikeViewContainer();
        if (likeViewContainer == null) {
            return;
        }
        mLikeEruptView = likeViewContainer.findViewWithTag("like_anim");
        if (mLikeEruptView == null) {
            mLikeEruptView = new LikeEruptView(context);
            mLikeEruptView.setTag("like_anim");
            likeViewContainer.addView(mLikeEruptView, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getParentFragment() instanceof NestedContainerContract) {
            mNestedContainerContract = (NestedContainerContract) getParentFragment();
        }

        // Registered under the owner key "SubsFeedFragment", and removed with the same key in
        // onDestroy. onFollowedCountChanged reacts only to that key.
        FollowManager.getInstance().addFollowedCountListener("SubsFeedFragment", this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FollowManager.getInstance().removeFollowedCountListener("SubsFeedFragment", this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PostPublishManager.Companion.getLazyInstance().removeChangeListener(this);
    }

    @Override
    protected void handleMenuClick(SZContentCard contentCard, SZItem item, PveStatsBuilder statsProperties) {
        // Post cards open the operate dialog directly, with a clone of the stats builder as a
        // string. All other cards use the base menu.
        if (contentCard instanceof PostEntity) {
            mOperateVideoManager.showOperateDialogWith(contentCard, item, statsProperties.clone().toString(), false, 0);
        } else {
            super.handleMenuClick(contentCard, item, statsProperties);
        }
    }


    @Override
    protected SZContentCard getSZContentCard(BaseRecyclerViewHolder holder) {
        // Machine-post holders hold a PostCardItem, so its content card is unwrapped here. Other
        // holders or data go to the base lookup.
        if (holder instanceof SubsMachinePostViewHolder) {
            SubsMachinePostViewHolder machinePostViewHolder = ((SubsMachinePostViewHolder) holder);
            if (machinePostViewHolder.getData() instanceof PostCardItem) {
                return ((PostCardItem) machinePostViewHolder.getData()).contentCard;
            }
        }
        return super.getSZContentCard(holder);
    }



    @Override
    protected boolean isNeedStatsVideoContentClick(BaseRecyclerViewHolder<?> holder) {
        // video cards of this feed report no content click stats here
        if (holder instanceof SubsVideoCardViewHolder) {
            return false;
        }
        return super.isNeedStatsVideoContentClick(holder);
    }

    @Override
    protected void updateAdapterData(CommonPageAdapter<SZCard> adapter, List<SZCard> newDataList, boolean needCover, boolean isRefreshLoad) {
        // The background switches to the list drawable only when the list is replaced (needCover)
        // with at least one card.
        if (needCover && newDataList != null && newDataList.size() > 0) {
            setBackgroundWhenNoEmpty();
        }
        super.updateAdapterData(adapter, newDataList, needCover, isRefreshLoad);
    }

    @Override
    protected boolean checkNeedUpdateAdapter(boolean isNew, boolean isFirstLoad, List<SZCard> cards) {
        // The first load always updates the adapter, whatever the base check would decide for the
        // cards.
        if (isFirstLoad) {
            return true;
        }
        return super.checkNeedUpdateAdapter(isNew, isFirstLoad, cards);
    }


    private void setBackgroundWhenException() {
        if (getActivity() == null) {
            return;
        }
        if (getView() == null) {
            return;
        }
        // The error-state colour is applied only when the activity's cache model is empty, so
        // cached content keeps its background.
        if (CacheModel.get(getActivity()).isEmpty() && getContext() != null && getView() != null) {
            ViewCompat.setBackground(getView(), ContextCompat.getDrawable(getContext(), R.color.u9));
        }
    }

    private void setBackgroundWhenNoEmpty() {
        if (getContext() != null && getView() != null) {
            ViewCompat.setBackground(getView(), ContextCompat.getDrawable(getContext(), R.drawable.jf));
        }
    }

    @Override
    protected String getLoadingText() {
        return null;
    }

    @Override
    protected void showEmptyView(boolean show) {
        super.showEmptyView(show);
        if (show) {
            setBackgroundWhenException();
        }
    }

    @Override
    protected void showErrorView(boolean show) {
        super.showErrorView(show);
        if (show) {
            setBackgroundWhenException();
        }
    }

    @Override
    public boolean loadNetData(String btnTag) {
        // Only loads with an empty tag notify the container that a refresh started. loadNet passes
        // the same emptiness test to the presenter's loadRemote.
        if (TextUtils.isEmpty(btnTag) && mNestedContainerContract != null) {
            // try to notify container to update indicator
            mNestedContainerContract.notifyNaviPageRefreshStart();
        }
        return super.loadNetData(btnTag);
    }

    /**
     * Sets up the publish-progress header set by onDraftChange. The operation listener does
     * nothing for a null entity.
     */
    @Override
    public void onBindHeader(BaseRecyclerViewHolder holder) {
        if (holder instanceof PostProgressHeader) {
            PostProgressHeader postProgressHeader = (PostProgressHeader) holder;
            postProgressHeader.setMargin(0, 0, 0, null);
            postProgressHeader.setCustomBackGround(R.drawable.jt);
            postProgressHeader.setPostProgressOperateListener((entity, op) -> {
                if (entity == null) {
                    return;
                }
                switch (op) {
                    case RETRY:
                        // A failed draft is handed back to the publish manager to try again.
                        PostPublishManager.Companion.getLazyInstance().publishDraft(entity);
                        break;
                    case DELETE:
                        ConfirmDialogFragment.Builder builder = ConfirmDialogFactory.confirmDialog();
                        builder.setMessage(getString(R.string.n7));
                        builder.setOkButton(getString(R.string.ii));
                        builder.setCancelButton(getString(R.string.kk));
                        // The draft is deleted only after the user confirms. Cancelling leaves it
                        // in place.
                        builder.setOnOkListener(() -> PostPublishManager.Companion.getLazyInstance().deleteDraft(entity));
                        builder.show(getActivity());
                        break;
                    case EDIT:
                        // The failed draft is reopened for editing with the presenter's
                        // portal.
                        EditPostActivity.start(requireContext(), entity.getId(), ((SubsFeedPresenter) getPresenter()).getPortal());
                        break;
                    default:
                        break;
                }
            });
        }
    }

    /**
     * A null or empty list removes the header if one is shown. Otherwise the empty view is hidden
     * and the header shows the drafts. A toast appears if any draft succeeded, and the header is
     * removed once all have succeeded. For example, [SUCCESS, FAILED] shows the toast and keeps
     * the header, while [SUCCESS] shows the toast and removes it. The removal notifies position 0,
     * where the header sits.
     */
    @Override
    public void onDraftChange(List<PostWithImages> value) {
        if (value == null || value.isEmpty()) {
            if (getAdapter().showHeader()) {
                getAdapter().removeHeaderData();
                getAdapter().notifyItemRemoved(0);
            }
        } else {
            showEmptyView(false);
            getAdapter().setHeaderData(value);
            if (anySuccess(value)) {
                ToastUtils.show(R.string.a6i, 0);
            }
            if (allSuccess(value) && getAdapter().showHeader()) {
                getAdapter().removeHeaderData();
                getAdapter().notifyItemRemoved(0);
            }
        }
    }

    @Override
    public void onFollowedCountChanged(String owner, UnreadManager.Type type) {
        // Other owners' notices are ignored. The activity-scoped model is told with true that the
        // followed count changed.
        if ("SubsFeedFragment".equals(owner)) {
            FollowCountChangeModel.get(getActivity()).data().postValue(true);
        }
    }

    /**
     * Stats are skipped when the presenter or its module prefix is null.
     */
    private void statsLoadResult(String result, int errorCode, String errorMsg, LoadPortal portal) {
        if (mPresenter == null) {
            return;
        }
        String portalSuffix = mPresenter.getModulePrefix();
        if (portalSuffix != null) {
            LoadResultStats.collectLoadResult(portalSuffix, portal, result, errorCode, errorMsg, getStatsPage(), "mainarea");
        }
    }

    @Override
    protected String getPortalPrefix() {
        return "/m_subs/";
    }

    @Override
    protected String getStatsPage() {
        return mPresenter.getStatsPage();
    }

    @Override
    public void onNetError(boolean isRefresh, Throwable e) {
        // The portal is read before the base handler runs and before the flag is cleared below, so
        // a back-press refresh is still reported as such.
        LoadPortal portal = getNetLoadPortal(isRefresh);
        super.onNetError(isRefresh, e);

        // Only MobileClientException carries an error code. Any other throwable is reported with
        // -1.
        int errorCode = (e instanceof MobileClientException) ? ((MobileClientException) e).error : -1;
        statsLoadResult(getNetErrorLoadResult(e).getValue(), errorCode, e.getMessage(), portal);
        // Only refresh failures clear the back-press flag and tell the container the refresh
        // finished.
        if (isRefresh) {
            mIsRefreshTriggeredBackPressed = false;
            if (mNestedContainerContract != null) {
                mNestedContainerContract.notifyNaviPageRefreshFinish(false, true);
            }
        }
    }

    @Override
    public void onNetResponse(boolean isRefresh, List<SZCard> value) {
        // The portal is read before the flag is cleared, so the stats below keep the back-press
        // portal.
        LoadPortal portal = getNetLoadPortal(isRefresh);
        super.onNetResponse(isRefresh, value);
        statsLoadResult(getNetSuccessLoadResult(value), 0, null, portal);

        if (isRefresh && mIsRefreshTriggeredBackPressed) {
            mIsRefreshTriggeredBackPressed = false;
        }
        if (mPresenter != null) {
            mPresenter.onAfterNetResponse(isRefresh, value);
        }
    }

    @Override
    public List<SZCard> processData(boolean isRefresh, boolean isNetLoad, List<SZCard> cardList) {
        // The back-press flag is still set here during a back-press refresh, because it is cleared
        // only in the response and error handlers.
        return mPresenter.processData(isRefresh, isNetLoad, cardList, mIsRefreshTriggeredBackPressed);
    }

    @Override
    public List<SZCard> loadNet(String btnTag) throws Exception {
        // An empty button tag is passed to the presenter as true.
        return mPresenter.loadRemote(TextUtils.isEmpty(btnTag));
    }

    @Override
    public List<SZCard> loadLocal() throws Exception {
        return mPresenter.loadCache();
    }

    @Override
    public SubsFeedPresenter onPresenterCreate() {
        // The source defaults to 0 when there are no arguments or no "source" key.
        int source = 0;
        if (getArguments() != null) {
            source = getArguments().getInt("source", 0);
        }
        mPresenter = new SubsFeedPresenter(this, source);
        return mPresenter;
    }

    @Override
    public void onMainTabPageChanged(String mainTabPageName) {
        super.onMainTabPageChanged(mainTabPageName);
        if (mPresenter != null) {
            mPresenter.onMainTabPageChanged(mainTabPageName);
        }
    }

    @Override
    protected void onUserVisibleHintChanged(boolean isVisibleToUser) {
        super.onUserVisibleHintChanged(isVisibleToUser);
        // The channel tab show stat is sent only when the view exists and the page has become
        // visible.
        if (isViewCreated() && isVisibleToUser && mPresenter != null) {
            mPresenter.statsChannelTabShow();
        }
    }

    @Override
    protected void onStatsContentClick(BaseRecyclerViewHolder holder, String cmd) {
        // Only video holders carrying a PostCardItem report a click. Other holders report nothing,
        // because the base method is not called.
        if (holder instanceof SubsVideoCardViewHolder && holder.getData() instanceof PostCardItem) {
            mPresenter.statsClickContentPostItem((PostCardItem) holder.getData(), "video", cmd);
        }
    }

    @Override
    protected void onResponse(boolean isRefresh, boolean isNetLoad, List<SZCard> cardList) {
        // The presenter sees the cards before the base class applies them. Any network load,
        // refresh or not, then tells the container that the refresh finished.
        if (mPresenter != null) {
            mPresenter.onResponse(isRefresh, isNetLoad, cardList);
        }
        super.onResponse(isRefresh, isNetLoad, cardList);

        if (isNetLoad && mNestedContainerContract != null) {
            mNestedContainerContract.notifyNaviPageRefreshFinish(true, true);
        }
    }

    @Override
    protected LoadPortal getNetLoadPortal(boolean isRefresh) {
        // Only a refresh started by a home back press gets the LOAD_BACK_PRESSED portal. Every
        // other load uses the base portal.
        if (isRefresh && mIsRefreshTriggeredBackPressed) {
            return LoadPortal.LOAD_BACK_PRESSED;
        }
        return super.getNetLoadPortal(isRefresh);
    }

    @Override
    protected ErrorConfig getErrorConfig() {
        // The base config is kept, and only the card background is changed to match the feed
        // colour.
        ErrorConfig config = super.getErrorConfig();
        config.setCardBackgroundRes(R.color.u9);
        return config;
    }

    @Override
    protected String getChannelId() {
        return "followed";
    }

    @Override
    protected boolean needSetListIndex() {
        return false;
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // The pull background is also set in initView, so the colour holds whichever of the two
        // runs.
        if (getRefreshLayout() != null) {
            getRefreshLayout().setPullBackground(AppContext.get().getResources().getColor(R.color.u9));
        }
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.s2;
    }

    @Override
    protected CommonPageAdapter<SZCard> createAdapter() {
        // The adapter and layout manager come from the presenter, so it must exist before the list
        // is built.
        return mPresenter.getAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return mPresenter.getLayoutManager(2, 1);
    }

    @Override
    protected String getLastId() {
        if (mPresenter != null) {
            return mPresenter.getLastId();
        }
        return null;
    }

    @Override
    public void onSameTabSelected() {
        // When the container accepts an extra action, the base reselect handling runs as the
        // callback of that action rather than right away.
        if (mNestedContainerContract instanceof NestScrollFixPull2Refresh.Pull2RefreshAcceptable) {
            NestScrollFixPull2Refresh.Pull2RefreshAcceptable container = (NestScrollFixPull2Refresh.Pull2RefreshAcceptable) mNestedContainerContract;
            if (container.extraActionAcceptable()) {
                container.doExtraAction(SubsFeedFragment.super::onSameTabSelected);
                return;
            }
        }
        super.onSameTabSelected();
    }

    @Override
    protected boolean shouldInterceptAutoPlayNext() {
        // Either the presenter or the base class can block auto-play of the next item.
        return mPresenter.shouldInterceptAutoPlayNext() || super.shouldInterceptAutoPlayNext();
    }

    @Override
    protected boolean shouldInterceptAutoPlay() {
        // The same rule applies to auto-play itself.
        return mPresenter.shouldInterceptAutoPlay() || super.shouldInterceptAutoPlay();
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setPullBackground(getResources().getColor(R.color.u9));
        }

    }

    @Override
    protected void initEmptyView(View emptyView) {
        super.initEmptyView(emptyView);
        if (emptyView != null) {
            // The empty view's description is replaced only if that id resolves to a TextView.
            View descView = emptyView.findViewById(R.id.amr);
            if (descView instanceof TextView) {
                ((TextView) descView).setText(R.string.rc);
            }
        }
    }

    @Override
    protected boolean isSupportLoadRelated() {
        return false;
    }

    @Override
    protected boolean isWithCornerCoverForPlayer() {
        return true;
    }

    @Override
    protected boolean showFooter() {
        // Footer, progress bar, more pages and refresh are all false until the presenter exists.
        return mPresenter != null && mPresenter.showFooter();
    }

    @Override
    protected boolean shouldShowProgressBar() {
        return mPresenter != null && mPresenter.shouldShowProgressBar();
    }

    @Override
    protected boolean hasMore() {
        return mPresenter != null && mPresenter.hasMore();
    }

    @Override
    protected boolean isShowLagView() {
        return false;
    }

    @Override
    protected boolean supportLoadMoreWhenNorMore() {
        return false;
    }

    @Override
    protected boolean isNeedRefresh() {
        return mPresenter != null && mPresenter.needRefreshData();
    }

    @Override
    protected boolean isPlayEndViewNarrowed() {
        return true;
    }

    @Override
    protected FrameLayout getVideoContainer() {
        // Videos play in the parent's container when the parent is a MainSubsFragment that
        // provides one. Otherwise the base container is used.
        if (getParentFragment() instanceof MainSubsFragment) {
            FrameLayout container = ((MainSubsFragment) getParentFragment()).getVideoViewContainer();
            if (container != null) {
                return container;
            }
        }
        return super.getVideoContainer();
    }
}
