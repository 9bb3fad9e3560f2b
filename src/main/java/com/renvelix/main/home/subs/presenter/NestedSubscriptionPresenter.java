/*
 * Presents a feed of followed content. requestData loads the followed accounts, hashtags, a
 * category card and the first page of the followed feed; when there are no followed accounts it
 * loads recommended authors or a mixed hot page instead. Each part is saved in the per-activity
 * CacheModel, and whether that cache is empty decides between an initial load and a next page.
 * loadRemote clears the cache and the paging state on a refresh that has network, and processData
 * then numbers the cards, adds empty or category placeholders and pads the top two cards. After a
 * refresh, onResponse rebuilds the grid decoration, the bottom batch-follow bar and the floating
 * post button. Holder events arrive by numeric id in onHolderChildItemEvent and
 * onHolderChildViewEvent, which report stats and then navigate through the router; attach must run
 * first because it reads the fragment arguments and registers the listeners that destroy and
 * onDestroy release.
 */
package com.renvelix.main.home.subs.presenter;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.renvelix.main.home.subs.INestedSubscriptionContract$INestedSubscriptionPresenter;
import com.renvelix.main.home.subs.INestedSubscriptionView;
import com.renvelix.main.home.subs.SubscriptionDataSource;
import com.renvelix.main.home.subs.adapter.NestedSubscriptionAdapter;
import com.renvelix.main.home.subs.feed.SubsCategoryViewHolder;
import com.renvelix.main.home.subs.feed.SubsFeedAdapter;
import com.renvelix.main.home.subs.feed.SubsFeedFollowDialogFragment;
import com.renvelix.main.home.subs.model.CacheModel;
import com.renvelix.main.home.subs.model.ResourceCard;
import com.renvelix.main.home.subs.model.ResourceStatus;
import com.renvelix.main.home.subs.model.CheckOrFollowModel;
import com.renvelix.main.home.subs.model.FollowedEmptyCard;
import com.renvelix.main.home.subs.model.AccountsWrapper;
import com.renvelix.main.home.subs.model.FollowedAccountCard;
import com.renvelix.main.home.subs.model.TagsWrapper;
import com.renvelix.main.home.subs.model.AccountCard;
import com.renvelix.main.home.subs.model.TypeCard;
import com.renvelix.main.home.subs.model.ResourceType;
import com.renvelix.main.home.subs.model.Style;
import com.renvelix.main.home.subs.viewholder.SubscriptionVideoListEmptyViewHolder;
import com.renvelix.main.home.widgets.BatchFollowLayout;
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.lenovo.anyshare.widget.divider.CommonDividerItemDecoration;
import com.talnero.UiUtils;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.component.login.config.LoginConfig;
import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.core.net.NetUtils;
import com.talnero.core.stats.EventStats;
import com.talnero.core.utils.Utils;
import com.talnero.core.utils.ui.ViewStateUtils;
import com.talnero.core.utils.ui.ClickUtils;
import com.talnero.core.utils.ui.SafeToast;
import com.talnero.entity.NaviEntity;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.Tag;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.follow.AuthorFollowState;
import com.talnero.follow.FollowCountChangeModel;
import com.talnero.follow.FollowFrom;
import com.talnero.follow.FollowInfo;
import com.talnero.follow.FollowManager;
import com.talnero.imageselector.bean.Image;
import com.talnero.imageselector.ui.ImageSelectorPreviewActivity;
import com.talnero.like.PostLikeHelper;
import com.talnero.minivideo.widget.DownloadSettingDialog;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.post.PostStats;
import com.talnero.post.bean.PostEntity;
import com.talnero.post.publish.PostPublishManager;
import com.talnero.post.view.ReportBottomDialog;
import com.talnero.stats.CardContentStats;
import com.talnero.stats.ChannelStats;
import com.talnero.stats.ItemStats;
import com.talnero.stats.StatsInfo;
import com.talnero.tip.TipManager;
import com.talnero.unread.UnreadManager;
import com.talnero.video.feed.CollectionJsonBuilder;
import com.talnero.video.stagger.helper.ContentReporter;

import funu.ChannelTabHost;
import funu.Comment2;
import funu.SocialNavigator;
import funu.DensityUtils;
import funu.DisposableContainer;
import funu.DownloadSettingTip;
import funu.DropDownTip;
import funu.EventBus;
import funu.FeatureSwitch;
import funu.FeedLoader;
import funu.FollowingCardPage;
import funu.FollowingMixHotPage;
import funu.HashTagModel;
import funu.IoExecutor;
import funu.ListPresenter;
import funu.LoginListener;
import funu.LoginManager;
import funu.PostCardItem;
import funu.PresenterHelper;
import funu.PrefsManager;
import funu.PveStatsBuilder;
import funu.ReportTip;
import funu.StatsReporter;
import funu.SubscriptionHotTagModel;
import funu.TaskExecutor;

import video.watchit.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NestedSubscriptionPresenter<T extends INestedSubscriptionView>
        extends ListPresenter<T, SubscriptionDataSource, HashTagModel>
        implements INestedSubscriptionContract$INestedSubscriptionPresenter, FollowManager.FollowChangeListener<FollowInfo>  {

    /**
     * Holds the subscription that counts the publishing list when the post button is tapped. It is
     * recreated when it is null or already disposed, so a tap after disposal still works, and
     * onDestroy disposes it.
     */
    private DisposableContainer mDisposable;
    /**
     * Gates show statistics. Show events for a card, account or tag id are reported only when
     * showCard returns true for that id, and every show handler in this presenter checks it first.
     */
    private final StatsInfo mStateInfo;

    /**
     * Set when a profile change arrives while this page is hidden. It makes needRefreshData return
     * true and makes onMainTabPageChanged refresh, and the next onResponse clears it so the
     * deferred reload happens once.
     */
    private boolean mShouldPreferenceLoad;
    /**
     * Read from the "show_progressbar_first" argument, which defaults to true when missing. It is
     * set to true after the first refresh response, and shouldShowProgressBar returns it.
     */
    private boolean isShowProgressbarFirst;

    /**
     * Inflated lazily by showLoadingView into the video container while a category change loads.
     * hideLoadingView only sets it to GONE and keeps it attached, so later category changes reuse
     * the same view.
     */
    private View mTopLoadingView;

    /**
     * Portal and referrer come from the fragment arguments in attach. When the referrer argument
     * is empty, it is built from the tab name and the collect value instead.
     */
    private String mPortal;
    private String mReferer;
    /**
     * Stays -1 until attach reads "nv_page_position". If the bundle exists but lacks that key,
     * getInt gives 0. statsChannelTabShow passes it to the tab host to decide the portal.
     */
    private int mPagePosition= -1;
    private String mCurrentTabName;
    private String mCollectValue;
    /**
     * Makes reportShowStats run for the first loadRemote call only, whether that call returns or
     * throws.
     */
    private boolean mReportShowStats = false;

    /**
     * Reported as has_follow in the first show event. It starts true, is set true when followed
     * accounts load, and is set false only when a mix page loads with no followed accounts.
     */
    private final AtomicBoolean mHasFollowed = new AtomicBoolean(true);

    /**
     * Paging cursors. The last author id goes to both the mix hot page and the recommended-author
     * requests, while the last tag id goes only to the mix page. resetAllReqRelatedParams clears
     * both.
     */
    private final AtomicReference<String> mLastAuthorId = new AtomicReference<>(null);
    private final AtomicReference<String> mLastTagId = new AtomicReference<>(null);
    /**
     * True when every followed account in the first card is live. In that case later pages skip
     * the followed feed and use the mix or recommended-author branch of requestData.
     */
    private final AtomicBoolean mOnlyLiveAuthor = new AtomicBoolean(false);
    /**
     * Account ids already reported for event 752. Each account's show is sent at most once until a
     * refresh clears the set through resetAllReqRelatedParams.
     */
    private final Set<String> mAccountIdSet = new HashSet<>();
    /**
     * Set when the list has followed accounts but no content cards. showFooter returns its
     * negation, so the footer stays hidden behind the empty or category placeholder. It is cleared
     * on reset and on an ordinary next-page load.
     */
    private volatile boolean mHasFollowButVideoListEmpty = false;
    /**
     * Set in updateFollowStatus when a follow succeeds. The next initial load passes it to
     * loadFollowedAccounts and then clears it, so only one reload of the followed accounts is
     * forced per success.
     */
    private final AtomicBoolean mIsForcedAccountList = new AtomicBoolean(false);

    /**
     * Fixed at construction. A value of 1 makes followed-feed requests carry the "bottom_bar"
     * stats hint.
     */
    private final int mSource;
    /**
     * Next page index and whether more pages exist. They are written only by
     * updateReqRelatedParams and resetAllReqRelatedParams, and hasMore returns mReqHasNext.
     */
    private volatile int mReqPageIndex = 0;
    private volatile boolean mReqHasNext = true;
    /**
     * Set by onChanged when the follow count changes while the fragment is not resumed or not
     * visible. onResume consumes it to scroll to the top and refresh instead of resuming preloads.
     */
    private boolean mDelayOnResumeRefresh = false;
    /**
     * Bottom batch-follow bar. It is held weakly so the presenter does not keep a detached view
     * alive, and updateBatchFollowView finds it by id or creates it.
     */
    private WeakReference<BatchFollowLayout> mBatchFollowView = null;
    /**
     * Floating post button created by checkPostEntry. It is held weakly like the batch-follow bar
     * and starts as an empty reference.
     */
    private WeakReference<ImageView> mPostEntryView = new WeakReference<>(null);

    /**
     * Reused runnable that repaints the checked state after select-all or unselect-all. It is
     * created on first use with the current recycler view.
     */
    private SelectionNotifier mAction;
    /**
     * The open category drop-down, if there is one. A back press or a new category tap dismisses
     * it.
     */
    DropDownTip mDropDownTip;
    /**
     * The follow prompt dialog. requestData dismisses it when followed accounts load, so it does
     * not stay over a feed that already has follows.
     */
    SubsFeedFollowDialogFragment subsFeedFollowDialogFragment;
    /**
     * Once true, showFollowDialog returns early. requestData sets it during an initial load when
     * both network-state flags are false.
     */
    boolean hasShowBatchFollowDialog = false;

    /****************Follow the series of accounts START****************/
    final AtomicReference<String> mBatchFollowId = new AtomicReference<>(null);

    /***************结束****************/

    /****************Category params START****************/
    final AtomicReference<ResourceStatus> mResource = new AtomicReference<>(null);
    /**
     * Read and cleared with getAndSet in the next-page path of requestData. When it was true, the
     * followed feed restarts at page 0 with no cursor or post time stamp, and the result is
     * cached.
     */
    final AtomicBoolean mOnlyRequestVideoList = new AtomicBoolean(false);
    /**
     * Lets only one category change load at a time. changeCategoryAndLoadData claims it with
     * compareAndSet, and resetAllReqRelatedParams releases it on a refresh.
     */
    final AtomicBoolean mChangeCategoryIsRequest = new AtomicBoolean(false);
    /***************Category params END****************/

    boolean isDelayResumePlay = false;
    /**
     * The latest category-change task. It is cancelled before a new one starts and in onDestroy.
     */
    private TaskExecutor.Task mChangeTypeTask = null;
    /**
     * Latest time of the last followed-feed page, or -1 for none. getPostsLastTimeStamp sends it
     * only while the category is POSTS.
     */
    private final AtomicLong mPostLastTimeStamp = new AtomicLong(-1);

    /**
     * Used only for style B, where scrolling drives the batch-follow bar. updateBatchFollowView
     * removes it before it may add it again, so it is registered at most once.
     */
    private final RecyclerView.OnScrollListener mBatchFollowScrollListener = new BatchFollowScrollListener(this);
    /**
     * A non-null, non-zero checked count shows the batch-follow bar by calling the toggle with
     * hide false. Zero or null leaves the bar as it is.
     */
    private final Observer<Integer> followCountObserver = count -> {
        if (count != null && count != 0) {
            doHideOrShowBatchFollowView(false);
        }
    };
    // Index 0 marks a pending hide transition, index 1 a pending show transition.
    final boolean[] isDelayChanged = new boolean[2];
    /**
     * Registered only around a login started from the post button. It is removed first on each
     * tap, so repeated taps leave a single registration.
     */
    private LoginListener mLoginListener = new NestedLoginListener(this);
    /**
     * Running card position. processData resets it to 0 on a refresh and takes the next value for
     * each numbered card, so next pages continue the count.
     */
    AtomicInteger mContentCardIndex = new AtomicInteger(0);
    /**
     * Created with no looper argument, so it posts to the looper of the thread that built the
     * presenter. onDestroy removes every pending callback and message on it.
     */
    final Handler mHandler = new Handler();
    /**
     * Asks the view to resume video playback. onResume posts it 500 ms later when
     * isDelayResumePlay is set, and onPause removes it if it has not run yet.
     */
    final Runnable mResumePlayAction = () -> ((INestedSubscriptionView) getView()).resumePlayVideo();
    /**
     * Reused runnable for updateVideoList, created on first use.
     */
    private VideoListUpdater mUpdateAction = null;

    /**
     * Passes the view's activity, request manager and impression tracker to the base presenter.
     * The source value and a fresh StatsInfo stay fixed for the presenter's lifetime.
     */
    public NestedSubscriptionPresenter(T view, int source) {
        super(view, new PresenterHelper(view.getFragment().getActivity()), new SocialNavigator(),
                view.getRequestManagerEx(), view.getImpressionTrackerEx());
        mSource = source;
        mStateInfo = new StatsInfo();
    }

    /**
     * Adds one to the batch-follow dialog count stored in the "NestedSubscriptionFragment"
     * preferences, writing with apply. For example, a stored 2 becomes 3, and showFollowDialog
     * stops once the count reaches 3.
     */
    final void addDialogShowCount() {
        PrefsManager.getInstance().getPreferences(((INestedSubscriptionView)getView()).getFragment().getActivity(), "NestedSubscriptionFragment",0)
                .edit()
                .putInt("batchFollowDShowCount", getDialogShowCount() + 1)
                .apply();
    }

    /**
     * Registers a recommended-author card with the activity-scoped CheckOrFollowModel. The model's
     * total list later drives the counts on the batch-follow bar. Nothing happens when the
     * activity or the model is missing.
     */
    private void appendRecommendAuthor(AccountCard accountCard){
        if (((INestedSubscriptionView)getView()).getActivity() != null) {
            CheckOrFollowModel model = CheckOrFollowModel.Factory.getInstance(((INestedSubscriptionView)getView()).getActivity());
            if (model != null) {
                model.update(accountCard);
            }
        }
    }

    /**
     * The compareAndSet lets only one category change run at a time, so a second pick made while
     * one loads is dropped. A successful call shows the top loading view, cancels any older task,
     * runs a LoadCardsTask for the holder, and keeps it so onDestroy can cancel it.
     */
    private void changeCategoryAndLoadData(BaseRecyclerViewHolder holder) {
        if (mChangeCategoryIsRequest.compareAndSet(false, true)) {
            showLoadingView();
            if (mChangeTypeTask != null) {
                mChangeTypeTask.cancel();
            }
            LoadCardsTask task = new LoadCardsTask(this, holder);
            TaskExecutor.execute(task);
            mChangeTypeTask = task;
        }
    }

    /**
     * Shows a floating post button only while the followed-account list is cached. It creates the
     * button the first time, shows it again if it was hidden, and hides an attached button when
     * that cache category is absent. It does nothing without an activity.
     */
    private void checkPostEntry() {
        FrameLayout videoContainer = ((INestedSubscriptionView)getView()).getVideoContainerEx();
        FragmentActivity activity = ((INestedSubscriptionView)getView()).getActivity();
        if (activity == null) {
            return;
        }
        ImageView postEntryIV = null;
        if (mPostEntryView != null && mPostEntryView.get() != null) {
            postEntryIV = mPostEntryView.get();
        }

        if (CacheModel.get(((INestedSubscriptionView)getView()).getActivity()).has(CacheModel.Category.FOLLOWED_ACCOUNT_LIST)) {
            if (postEntryIV == null) {
                final ImageView imageView = new ImageView(((INestedSubscriptionView)getView()).getContext());
                this.mPostEntryView = new WeakReference<>(imageView);
                int size = UiUtils.getDimenPixelSize(R.dimen.l5);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
                params.gravity = Gravity.BOTTOM | Gravity.END;
                params.bottomMargin = UiUtils.getDimenPixelSize(R.dimen.ir);
                params.rightMargin = UiUtils.getDimenPixelSize(R.dimen.ir);
                // Inserting at childCount - 1 puts the button just under the current top child.
                // With 3 children it goes to index 2, and the previous last child moves to index 3
                // and is still drawn above it.
                int childCount = videoContainer.getChildCount();
                if (childCount > 0) {
                    videoContainer.addView(imageView, childCount - 1, params);
                } else {
                    videoContainer.addView(imageView, params);
                }
                imageView.setBackground(UiUtils.createCircleDrawable(Color.parseColor("#FF4900"), size, size));
                imageView.setImageDrawable(ContextCompat.getDrawable(((INestedSubscriptionView)getView()).getContext(), R.drawable.a37));
                int padding = UiUtils.getDimenPixelSize(R.dimen.mm);
                imageView.setPadding(padding, padding, padding, padding);
                // setElevation exists only from API 21, so older devices get the button without
                // elevation.
                if (Build.VERSION.SDK_INT >= 21) {
                    imageView.setElevation(UiUtils.getDimenPixelSize(R.dimen.k1));
                }
                // A tap within 500 ms of the previous one is ignored. Each accepted tap first
                // reports a click on the "/posts/edit" path and then chooses between publishing
                // and login.
                imageView.setOnClickListener(v -> {
                    if (ClickUtils.isFastClick(v,500)) {
                        return;
                    }

                    ClickStatsBean bean = new ClickStatsBean(((INestedSubscriptionView)getView()).getActivity());
                    PveStatsBuilder builder = PveStatsBuilder.of(getPVECur());
                    builder.path("/posts/edit");
                    bean.path = builder.build();
                    StatsReporter.reportVeClick(bean);

                    // The size of the publishing list is read on the IO executor and handled on
                    // the main thread. If more than one post is still publishing, a toast is shown
                    // instead of the editor link.
                    if (LoginManager.isLogin()) {
                        if (mDisposable == null || mDisposable.isDisposed()) {
                            mDisposable = new DisposableContainer();
                        }
                        mDisposable.add(io.reactivex.Observable.fromCallable(() -> PostPublishManager.Companion.getInstance().getPublishingList().size())
                                .subscribeOn(Schedulers.from(IoExecutor.executor))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(size1 -> {
                                    if (size1 > 1) {
                                        SafeToast.showToast(R.string.ahm, Toast.LENGTH_SHORT);
                                    } else {
                                        getRouter().showLinkWithTitle(activity,
                                                getStatsPageWithAppendId(null), getReferrer());
                                    }
                                }));
                    } else {
                        // Removing before adding keeps one registration across repeated taps, and
                        // the listener stays registered until onDestroy removes it.
                        LoginManager.removeLoginListener(mLoginListener);
                        LoginManager.addLoginListener(mLoginListener);
                        LoginConfig.Builder builder1 = new LoginConfig.Builder();
                        builder1.setPortal("post_entrance");
                        LoginConfig loginConfig = builder1.build();
                        LoginManager.login(((INestedSubscriptionView)getView()).getActivity(), loginConfig);
                    }

                });
            } else if (postEntryIV.getVisibility() != View.VISIBLE) {
                postEntryIV.setVisibility(View.VISIBLE);
            }
        } else if (postEntryIV != null && ViewCompat.isAttachedToWindow(postEntryIV)) {
           postEntryIV.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Pads the first two cards after a refresh. If followed accounts are followed by tags, the
     * account card gets side padding plus the top padding from getFirstItemPaddingTop, and the tag
     * card gets side and vertical padding. A lone account or tag card at the top gets bottom
     * padding as well. When recommended authors are cached, the side padding is 0 and inner
     * padding is added instead.
     */
    private void computeTop2Padding(SZCard[] topTwoCards) {
        if (topTwoCards == null || ((INestedSubscriptionView)getView()).getActivity() == null) {
            return;
        }

        CacheModel cacheModel = CacheModel.get(((INestedSubscriptionView)getView()).getActivity());
        int externalPaddingLR = getExternalPaddingLR(cacheModel);
        int externalPaddingTB = getExternalPaddingTB(cacheModel);
        if (topTwoCards[0] instanceof FollowedAccountCard && topTwoCards[1] instanceof TagsWrapper) {
            AccountsWrapper recommendAuthorCard = (AccountsWrapper) topTwoCards[0];
            recommendAuthorCard.setPaddingDelta(new Rect(externalPaddingLR, getFirstItemPaddingTop(), externalPaddingLR, 0));
            TagsWrapper recommendHashTagCard = (TagsWrapper) topTwoCards[1];
            recommendHashTagCard.setPadding(new Rect(externalPaddingLR, externalPaddingTB, externalPaddingLR, externalPaddingTB));

            if (cacheModel.has(CacheModel.Category.RECOMMEND_AUTHOR_LIST)) {
                recommendAuthorCard.setInnerPaddingDelta(new Rect(0, 0, UiUtils.getDimenPixelSize(R.dimen.lo), 0));

                // 12.5 dp rounded to whole pixels, for example 25 px at density 2, or 38 px at
                // density 3 where 37.5 rounds up.
                int subsShadowHalfPadding = Math.round(DensityUtils.dpToPx(12.5f));
                recommendHashTagCard.setInnerPadding(new Rect(UiUtils.getDimenPixelSize(R.dimen.mm),
                        subsShadowHalfPadding, UiUtils.getDimenPixelSize(R.dimen.lo), subsShadowHalfPadding));
            }
        } else if (topTwoCards[0] instanceof FollowedAccountCard) {
            AccountsWrapper recommendAuthorCard = (AccountsWrapper) topTwoCards[0];
            recommendAuthorCard.setPaddingDelta(new Rect(externalPaddingLR, getFirstItemPaddingTop(), externalPaddingLR, externalPaddingTB));

            if (cacheModel.has(CacheModel.Category.RECOMMEND_AUTHOR_LIST)) {
                recommendAuthorCard.setInnerPaddingDelta(new Rect(0, 0, UiUtils.getDimenPixelSize(R.dimen.lo), 0));
            }
        } else if (topTwoCards[0] instanceof TagsWrapper) {
            TagsWrapper recommendHashTagCard = (TagsWrapper) topTwoCards[0];
            recommendHashTagCard.setPadding(new Rect(externalPaddingLR, getFirstItemPaddingTop(), externalPaddingLR, externalPaddingTB));

            if (cacheModel.has(CacheModel.Category.RECOMMEND_AUTHOR_LIST)) {
                int subsShadowHalfPadding = Math.round(DensityUtils.dpToPx(12.5f));
                recommendHashTagCard.setInnerPadding(new Rect(UiUtils.getDimenPixelSize(R.dimen.mm),
                        subsShadowHalfPadding, UiUtils.getDimenPixelSize(R.dimen.lo), subsShadowHalfPadding));
            }
        }
    }

    /** The list's layout: a staggered grid of spanCount columns in the given orientation. */
    public RecyclerView.LayoutManager getLayoutManager(int spanCount, int orientation) {
        // A new instance is returned on every call; configRecyclerView builds its own two-column
        // grid rather than calling this.
        return new StaggeredGridLayoutManager(spanCount, orientation);
    }

    /**
     * Forces a two-column vertical staggered grid. The layout manager is replaced only when it
     * differs in type, span count or orientation, so a matching manager stays in place. The
     * divider decoration is then rebuilt from the current cache state.
     */
    private void configRecyclerView(RecyclerView recyclerView, FragmentActivity activity) {
        boolean needReConfig = false;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager stagger = (StaggeredGridLayoutManager) layoutManager;
            int spanCount = stagger.getSpanCount();
            int orientation = stagger.getOrientation();

            if (spanCount == 2 && orientation == StaggeredGridLayoutManager.VERTICAL) {
                needReConfig = false;
            } else {
                needReConfig = true;
            }
        } else {
            needReConfig = true;
        }

        if (needReConfig) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        }

        CacheModel cacheModel = CacheModel.get(activity);

        // Replace an existing divider decoration with one matching the current cache state.
        CommonDividerItemDecoration existDividerDecoration = null;
        // Only the first CommonDividerItemDecoration found is removed, because the loop stops at
        // it.
        for (int i = 0, len = recyclerView.getItemDecorationCount(); i < len; i++) {
            RecyclerView.ItemDecoration decoration = recyclerView.getItemDecorationAt(i);
            if (decoration instanceof CommonDividerItemDecoration) {
                existDividerDecoration = (CommonDividerItemDecoration)decoration;
                break;
            }
        }

        if (existDividerDecoration != null) {
            recyclerView.removeItemDecoration(existDividerDecoration);
        }

        // Adding after removal keeps one divider decoration of this type when at most one was
        // present before.
        recyclerView.addItemDecoration(getItemDecoration(cacheModel));
    }

    /**
     * Copies the name, avatar url, id and type of an account into a new Tag, so account-based
     * hot-tag cards can use the tag stats and tag routing calls.
     */
    private Tag convertTag(SZSubscriptionAccount subscriptionAccount) {
        Tag tag = new Tag();
        tag.name = subscriptionAccount.getName();
        tag.img = new Tag.Img();
        tag.img.defaultUrl = subscriptionAccount.getAvatarUrl();
        tag.id = subscriptionAccount.getId();
        tag.type = subscriptionAccount.getType();
        return tag;
    }

    /**
     * Runs the refresh deferred to onResume, but only when this fragment is the visible page and
     * the list already has data. Otherwise the deferred request is dropped, because onResume has
     * already cleared the flag.
     */
    private void delayOnResumeRefreshData() {
        if (((INestedSubscriptionView)getView()).isCurrentFragmentVisibleEx()) {
            if (!getAdapter().isEmpty()) {
                ((INestedSubscriptionView)getView()).scrollToBeginAndRefreshEx();
            }
        }
    }

    /**
     * Slides the batch-follow bar in or out over 350 ms on the fragment root. It returns early
     * when the bar is gone, already in the target state, the root is not a ViewGroup, or a change
     * in the same direction is still pending, so repeated scroll callbacks start one transition
     * per direction.
     */
    final void doHideOrShowBatchFollowView(final boolean hide) {
        // Index into isDelayChanged: 0 while hiding, 1 while showing.
        final int index = hide ? 0 : 1;
        if (mBatchFollowView == null || mBatchFollowView.get() == null) {
            return;
        }

        BatchFollowLayout batchFollowLayout = mBatchFollowView.get();
        int currentVisibility = batchFollowLayout.getVisibility();
        int targetVisibility = hide ? View.GONE : View.VISIBLE;
        if (currentVisibility == targetVisibility) {
            return;
        }

        // Real change the visibility to animate effect.
        View fragmentRealView = ((INestedSubscriptionView) getView()).getFragment().getView();
        if (!(fragmentRealView instanceof ViewGroup)) {
            return;
        }

        if (isDelayChanged[index]) {
            return;
        }
        isDelayChanged[index] = true;
        ViewGroup rootVG = (ViewGroup)fragmentRealView;
        // Ending running transitions first stops an opposite slide from overlapping this one.
        TransitionManager.endTransitions(rootVG);
        Transition transition = new Slide();
        transition.setDuration(350L);
        transition.addListener(new DelayChangeTransitionListener(this, index));
        transition.setInterpolator(new AccelerateDecelerateInterpolator());
        transition.addTarget(batchFollowLayout);
        TransitionManager.beginDelayedTransition(rootVG, transition);
        // Setting the visibility after beginDelayedTransition is the change the Slide animates.
        batchFollowLayout.setVisibility(targetVisibility);
    }

    /**
     * Stored dialog count, or 0 when it was never written.
     */
    private int getDialogShowCount(){
        return PrefsManager.getInstance().getPreferences(((INestedSubscriptionView)getView()).getFragment().getActivity(), "NestedSubscriptionFragment", 0)
                .getInt("batchFollowDShowCount", 0);
    }

    /**
     * Side padding for the top cards: 0 while the recommended-author list is cached, otherwise the
     * standard margin. Subclasses may override it.
     */
    protected int getExternalPaddingLR(final CacheModel cacheModel) {
        if (cacheModel.has(CacheModel.Category.RECOMMEND_AUTHOR_LIST)) {
            return 0;
        }

        return UiUtils.getDimenPixelSize(R.dimen.m2);
    }

    /**
     * Vertical padding for the top cards. It is the same dimension in every cache state unless a
     * subclass overrides it.
     */
    protected int getExternalPaddingTB(final CacheModel cacheModel) {
        return UiUtils.getDimenPixelSize(R.dimen.m2);
    }

    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Chooses the divider. An empty cache gets a default decoration. With recommended authors
     * cached, only the start position is set. Otherwise the decoration gets side and vertical
     * spacing of the standard margin and no top, bottom or last divider. The start position skips
     * the followed-account and hashtag header cards.
     */
    protected RecyclerView.ItemDecoration getItemDecoration(final CacheModel cacheModel) {
        if (cacheModel.isEmpty()) {
            return new CommonDividerItemDecoration.Builder()
                .build();
        }
        final int normalItemStartPosition = getNormalItemStartPosition(((INestedSubscriptionView)getView()).getActivity());
        if (cacheModel.has(CacheModel.Category.RECOMMEND_AUTHOR_LIST)) {
            CommonDividerItemDecoration.Builder builder = new CommonDividerItemDecoration.Builder();
            builder.setStartPosition(normalItemStartPosition);
            return builder.build();
        } else {

            Resources resources = AppContext.getContext().getResources();
            int bothSideMargin = resources.getDimensionPixelSize(R.dimen.m2);
            int commonSpacing = ((INestedSubscriptionView) getView()).getContext().getResources().getDimensionPixelSize(R.dimen.m2);

            CommonDividerItemDecoration.Builder builder = new CommonDividerItemDecoration.Builder();
            builder.setLeftSpace(bothSideMargin);
            builder.setVerticalSpace(commonSpacing);
            builder.setRightSpace(bothSideMargin);
            builder.setShowTopDivider(false);
            builder.setShowBottomDivider(false);
            builder.setStartPosition(normalItemStartPosition);
            builder.setShowLastDivider(false);
            return builder.build();
        }
    }

    /**
     * Id of the last card in the adapter, or null for an empty list. requestData sends it as the
     * cursor for the next followed-feed page.
     */
    @Override
    public String getLastId() {
        final SZCard last = getAdapter().getLast();
        if (last == null) {
            return null;
        }

        return last.getCardId();
    }

    /**
     * Stats prefix for the main tab: "m_home", "m_movie" and "m_subs" map to Home_, Movie_ and
     * Subs_. Any other or null tab name gives null, and statsChannelTabShow then skips its report.
     */
    @Override
    public String getModulePrefix() {
        if ("m_home".equals(mCurrentTabName)) {
            return "Home_";
        } else if ("m_movie".equals(mCurrentTabName)) {
            return "Movie_";
        } else if ("m_subs".equals(mCurrentTabName)) {
            return "Subs_";
        }

        return null;
    }

    public String getPortal() {
        return mPortal;
    }

    public String getReferrer() {
        return mReferer;
    }

    @Override
    public String getPVECur() {
        return "/m_subs";
    }

    @Override
    public String getPVEPage() {
        return "/ShareHome";
    }

    @Override
    public String getStatsPage() {
        return "/m_subs";
    }

    /**
     * Builds a comment-exposure click bean for a post. isPublish selects the
     * "/comment/exposed_more" path, otherwise "/comment/exposed_click". The post and comment ids
     * are added only when their objects are present.
     */
    public ClickStatsBean getStatsBeanForPosts(PostEntity postEntity, Comment2 commentEntity, String pvePge, boolean isPublish){
        ClickStatsBean bean = new ClickStatsBean(((INestedSubscriptionView)getView()).getContext());
        PveStatsBuilder builder2 = PveStatsBuilder.of(pvePge);
        builder2.path(isPublish ? "/comment/exposed_more" : "/comment/exposed_click");
        bean.path= builder2.build();
        if (postEntity != null){
            bean.put("content_id", postEntity.getPostId());
            bean.put("item_type", "posts");
        }
        if (commentEntity != null){
            bean.put("comment_id", commentEntity.id);
        }

        return bean;
    }

    /**
     * Same as the post variant, but keyed by the video item's id and item type.
     */
    public ClickStatsBean getStatsBeanForVideo(SZItem item, Comment2 commentEntity, String pvePge, boolean isPublish){
        ClickStatsBean bean = new ClickStatsBean(((INestedSubscriptionView)getView()).getContext());
        PveStatsBuilder builder2 = PveStatsBuilder.of(pvePge);
        builder2.path(isPublish ? "/comment/exposed_more" : "/comment/exposed_click");
        bean.path= builder2.build();
        if (item != null){
            bean.put("content_id", item.getItemId());
            bean.put("item_type", item.getItemType());
        }
        if (commentEntity != null){
            bean.put("comment_id", commentEntity.id);
        }

        return bean;
    }

    /**
     * Appends the id as a path segment: "abc" gives "/m_subs/abc", while null or "" gives
     * "/m_subs".
     */
    @Override
    public String getStatsPageWithAppendId(String appendId) {
        if (TextUtils.isEmpty(appendId)) {
            return getStatsPage();
        }

        return getStatsPage() + "/" + appendId;
    }

    /**
     * Style value sent with every followed-feed request; subclasses may return another.
     */
    protected String getStyleForVideoList() {
        return "flow";
    }

    /**
     * Scans from the end and returns true at the first content card or post card. An empty list
     * gives false.
     */
    private boolean haveVideoCard(List<SZCard> cards) {
        for (int index = cards.size() - 1; index >= 0; index--) {
            SZCard sinCard = cards.get(index);
            if (sinCard instanceof SZContentCard) {
                return true;
            }
            //添加视频帖子 视频数据
            else if (sinCard instanceof PostCardItem) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hides without detaching, so showLoadingView can show the same view again.
     */
    final void hideLoadingView() {
        if (mTopLoadingView != null && mTopLoadingView.getVisibility() == View.VISIBLE) {
            mTopLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * True only when the activity is at least RESUMED and this fragment is the current visible
     * page. The view's activity must be non-null when this is called.
     */
    final boolean isFragmentRealVisible() {
        return ((INestedSubscriptionView) getView()).getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)
                && ((INestedSubscriptionView) getView()).isCurrentFragmentVisibleEx();
    }

    /**
     * Consumes the back press only when it closes an open category drop-down.
     */
    public boolean handleBackPressed() {
        if (mDropDownTip != null && mDropDownTip.isShowing()) {
            mDropDownTip.dismiss();
            return true;
        }
        return false;
    }

    @Override
    protected void handleMoreMenuOptions(int menuItemId, SZItem item) {
        super.handleMoreMenuOptions(menuItemId, item);

        // Menu item 0 leaves only the followed-account card. An FollowedEmptyCard is appended and the
        // footer is cleared, so the list shows an empty state rather than a lone header.
        switch (menuItemId) {
            case 0: {
                List<SZCard> cards = getAdapter().getData();
                if (cards != null && cards.size() == 1) {
                    SZCard card = cards.get(0);
                    if (card instanceof FollowedAccountCard) {
                        // The copy leaves the adapter's own list untouched until the posted update
                        // runs. Posting to the root view defers the swap until after the current
                        // callback finishes.
                        final List<SZCard> fakeCards = new ArrayList<>(cards);
                        fakeCards.add(new FollowedEmptyCard());
                        final View realView = ((INestedSubscriptionView) getView()).getFragment().getView();
                        if (realView != null) {
                            realView.post(() -> {
                                getAdapter().updateData(fakeCards, true);
                                getAdapter().setFooterDataOnly(null);
                                getAdapter().notifyDataSetChanged();
                            });
                        }
                    }
                }
                break;
            }
        }
    }
    @Override
    public boolean hasMore() {
        // Follows the value from the last updateReqRelatedParams call. It is true after a reset,
        // and false after a style A initial load or any empty page.
        return mReqHasNext;
    }

    @Override
    public List<SZCard> loadCache() {
        // Cached cards come straight from the data source, with no filtering here.
        return getInteractor().loadCache();
    }

    /**
     * Returns an empty list when there is no activity. A refresh with network clears the
     * CacheModel and all paging state first, which makes requestData take its initial-load path.
     * Without network the cache is kept, so requestData loads a next page instead.
     */
    @Override
    public List<SZCard> loadRemote(boolean isRefresh) throws MobileClientException {
        final FragmentActivity activity = ((INestedSubscriptionView)getView()).getFragment().getActivity();
        if (activity == null) {
            return Collections.emptyList();
        }

        final CacheModel cacheModel = CacheModel.get(activity);
        final boolean isNetworkAvaiable = NetUtils.isNetworkAvailable(activity);
        if (isRefresh && isNetworkAvaiable) {
            cacheModel.clearAll();
            resetAllReqRelatedParams();
        }


        boolean isNetWorkFailed = false;
        try {
            return requestData(cacheModel);
        } catch (Throwable throwable) {
            isNetWorkFailed = true;
            throw throwable;
        } finally {
            // The finally block also runs when requestData throws, so a first call that fails is
            // reported with result 0 before the exception propagates.
            if (!mReportShowStats) {
                mReportShowStats = true;
                reportShowStats(!isNetWorkFailed, mHasFollowed.get());
            }
        }
    }

    /**
     * A refresh is needed when a profile change is pending, unread author content exists, the
     * adapter is missing or empty, or the follow count changed. The follow-count flag is cleared
     * as it is read, so one change triggers one refresh.
     */
    @Override
    public boolean needRefreshData() {
        if (mShouldPreferenceLoad) {
            return true;
        }

        if (UnreadManager.getInstance().hasUnread(UnreadManager.Type.Author)) {
            return true;
        }

        FragmentActivity activity = ((INestedSubscriptionView) getView()).getFragment().getActivity();

        CacheModel cacheModel = null;
        boolean isFollowCountChanged = false;

        if (activity != null) {
            cacheModel = CacheModel.get(activity);
            isFollowCountChanged = cacheModel.isFollowCountChanged();
        }

        if (isFollowCountChanged) {
            cacheModel.setFollowCountChanged(false);
        }

        return getAdapter() == null || getAdapter().isEmpty() || isFollowCountChanged;
    }

    public void onAfterNetResponse(boolean hasCacheData, List<SZCard> newData) {
        // Only with cached data, style A and a response whose last card is an AccountCard is the
        // footer removed, leaving the recommended-author list without a load-more footer.
        if (hasCacheData && FeatureSwitch.isRecommendAuthorStyleA() && newData != null && !newData.isEmpty()) {
            SZCard lastOne = newData.get(newData.size() - 1);
            if (lastOne instanceof AccountCard) {
                getAdapter().setNoFooter();
            }
        }
    }

    /**
     * Reports show stats for hot tag cards of type "author" and for account cards, when the
     * account id passes the showCard gate; other cards go to the base class. Null holders are
     * skipped, as are holders whose class is the empty video-list holder class or one of its
     * supertypes.
     */
    @Override
    public void onBindBasicItem(BaseRecyclerViewHolder<SZCard> holder, int position) {
        if (holder == null || holder.getClass().isAssignableFrom(SubscriptionVideoListEmptyViewHolder.class)) {
            return;
        }

        PveStatsBuilder pvePrefix = PveStatsBuilder.of(getPVECur());
        SZCard card = holder.getData();

        if (card instanceof SubscriptionHotTagModel) {
            SubscriptionHotTagModel hotTagModel = (SubscriptionHotTagModel) card;
            if (hotTagModel.getAccount() != null && "author".equals(hotTagModel.getAccount().getType())) {
                if (mStateInfo.showCard(hotTagModel.getAccount().getId())) {
                    ClickStatsBean bean = new ClickStatsBean(holder.itemView.getContext());
                    PveStatsBuilder builder = pvePrefix.clone();
                    builder.path("/feed");
                    builder.path("/" + hotTagModel.getPosition() + "-x");
                    bean.path = builder.build();
                    bean.put("author_id", hotTagModel.getAccount().getId());
                    bean.put("content_id", hotTagModel.getCardId());
                    if (hotTagModel.getContentType() != null) {
                        bean.put("item_type", hotTagModel.getContentType().name());
                    } else {
                        bean.put("item_type", null);
                    }
                    bean.put("style", hotTagModel.getCardStyle() != null? hotTagModel.getCardStyle().name() : null);
                    bean.referrerPage = getStatsPageWithAppendId(hotTagModel.getCardId());
                    bean.imageUrl = hotTagModel.getAccount().getAvatarUrl();
                    // Falls back to NETWORK when the card carries no load source, so the bean
                    // never gets a null name.
                    LoadSource o = hotTagModel.getLoadSource() != null ? hotTagModel.getLoadSource() : LoadSource.NETWORK;
                    bean.loadSource = o.name();
                    bean.position = String.valueOf(hotTagModel.getPosition());
                    StatsReporter.reportShow(bean);
                    ItemStats.statsAuthorShow(hotTagModel.getAccount(), hotTagModel.getPosition(), System.currentTimeMillis());
                }
            }
        } else if (card instanceof AccountCard) {
            AccountCard accountCard = (AccountCard) card;
            if (accountCard.getAccount() != null) {
                String id = accountCard.getAccount().getId();
                if (mStateInfo.showCard(id)) {
                    ClickStatsBean bean = new ClickStatsBean(holder.itemView.getContext());
                    PveStatsBuilder builder = pvePrefix.clone();
                    builder.path("/feed");
                    builder.path("/" + accountCard.getPosition() + "-x");
                    bean.path = builder.build();
                    bean.put("author_id", accountCard.getAccount().getId());
                    bean.put("content_id", accountCard.getCardId());
                    bean.put("item_type", accountCard.getAccount().getType());
                    bean.put("style", null);
                    bean.referrerPage = getStatsPageWithAppendId(accountCard.getCardId());
                    bean.imageUrl = accountCard.getAccount().getAvatarUrl();
                    LoadSource o = accountCard.getLoadSource() != null? accountCard.getLoadSource() : LoadSource.NETWORK;
                    bean.loadSource = o.name();
                    bean.position = String.valueOf(accountCard.getPosition());
                    StatsReporter.reportShow(bean);
                    ItemStats.statsAuthorShow(accountCard.getAccount(), accountCard.getPosition(), System.currentTimeMillis());
                }
            }
        } else {
            super.onBindBasicItem(holder, position);
        }
    }

    /**
     * Every content click from this feed also gets has_follow "1", added after the base class
     * fills its fields.
     */
    @Override
    protected void extendClickContentStats(ClickStatsBean bean, SZCard sinCard, SZItem item) {
        super.extendClickContentStats(bean, sinCard, item);
        bean.put("has_follow", "1");
    }

    /**
     * Same marking for content show events.
     */
    @Override
    protected void extendShowContentStats(ClickStatsBean bean, SZCard sinCard, SZItem item) {
        super.extendShowContentStats(bean, sinCard, item);
        bean.put("has_follow", "1");
    }

    @Override
    public void destroy() {
        // Unregisters the "profile_change" listener that attach registered.
        super.destroy();
        EventBus.getInstance().unregister("profile_change", this);
    }

    /**
     * Releases what the presenter set up: the batch-follow progress listener, every pending
     * handler callback, the publishing-count subscription, the category task and the login
     * listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if(mBatchFollowId.get() != null) {
            FollowManager.getInstance().removeProgressListener(mBatchFollowId.get(), this);
        }

        mHandler.removeCallbacksAndMessages(null);
        if(mDisposable != null) {
            mDisposable.dispose();
        }

        if (mChangeTypeTask != null) {
            mChangeTypeTask.cancel();
        }

        LoginManager.removeLoginListener(mLoginListener);
    }

    @Override
    public void onDestroyView() {
        // With style B, any running slide transition on the fragment root is ended before the base
        // class tears down the view.
        if (FeatureSwitch.isRecommendAuthorStyleB()) {
            Fragment realFragment = ((INestedSubscriptionView) getView()).getFragment();
            View realFragmentView = realFragment.getView();
            if (realFragmentView instanceof ViewGroup) {
                ViewGroup rootVG = (ViewGroup)realFragmentView;
                TransitionManager.endTransitions(rootVG);
            }
        }
        super.onDestroyView();
    }

    /**
     * Dispatches child events by pos. Each handled id reports stats and may navigate, and unlisted
     * ids go to the base class. The activity may be null, and the routing cases check it before
     * use.
     */
    @Override
    public void onHolderChildItemEvent(BaseRecyclerViewHolder<Object> holder, int position, Object object, int pos) {
        final FragmentActivity activity = ((INestedSubscriptionView)getView()).getFragment().getActivity();
        PveStatsBuilder pvePrefix = PveStatsBuilder.of(getPVECur());
        switch (pos) {
            // Opens the post's large images in the preview, starting at the tapped position.
            // Images without a large url are dropped, and nothing opens when none remain.
            case 16: {
                if (activity != null && object instanceof PostCardItem) {
                    PostCardItem postCardItem = (PostCardItem) holder.getData();
                    PostEntity postEntity = postCardItem.post;
                    if (postEntity != null) {
                        List<PostEntity.Img> imgs = postEntity.getImages();
                        if (imgs != null && !imgs.isEmpty()) {
                            List<Image> images = new ArrayList<>();
                            for (PostEntity.Img img : imgs) {
                                PostEntity.Entity large = img.getLarge();
                                if (large != null && !TextUtils.isEmpty(large.getUrl())) {
                                    Image image = new Image();
                                    image.path = img.getLarge().getUrl();
                                    images.add(image);
                                }
                            }
                            if (!images.isEmpty()) {
                                statsClickContentPostItem(postCardItem, "img", null);
                                statsClickVePostImageItem(postCardItem);
                                ImageSelectorPreviewActivity.startPreview(activity, images, position, true);
                            }
                        }
                    }
                }
            } break;
            case 20104:
            case 20105:
            case 20106:
            case 20107:
                // Content card taps report a detail click and then call the router's
                // hideItemAction and pause preloading for that item.
                if (activity != null && object instanceof SZContentCard) {
                    final SZContentCard contentCard = (SZContentCard)object;

                    final SZItem item = contentCard.getMediaItem();
                    if (item != null) {
                        final String itemId = item.getItemId();
                        ClickStatsBean bean = new ClickStatsBean(holder.itemView.getContext());
                        Object o = holder.getData();
                        CharSequence prefix = "";
                        if (o instanceof SZCard) {
                            SZCard exposedCard = (SZCard) o;
                            prefix = exposedCard.getPosition();
                        }
                        // Position string "card position - child position": card 3 and child 2
                        // give "3-2". If the holder data is not a card, the prefix stays "" and
                        // the result is "-2".
                        String entireIndex = prefix + "-" + position;

                        PveStatsBuilder builder = PveStatsBuilder.of(getPVECur());
                        builder.path("/feed");
                        builder.path("/" + entireIndex);
                        bean.path = builder.build();

                        bean.referrerPage = getStatsPageWithAppendId(item.getItemId());
                        bean.position = entireIndex;
                        bean.action = "detail";

                        bean.loadSource = LoadSource.NETWORK.name();
                        bean.imageUrl = item.getCoverUrl();
                        bean.put("author_id", item.getAuthorId() != null? item.getAuthorId() : "");
                        bean.put("content_id", item.getItemId());
                        bean.put("item_type", item.getItemType());
                        bean.put("has_follow", "0");
                        bean.put("style", contentCard.getStyle() != null? contentCard.getStyle().toString(): null);
                        bean.item = item;
                        CardContentStats.clickContent(bean);

                        getRouter().hideItemAction(activity, item, bean.referrerPage, bean.path, true);
                        pausePreloadVideos(itemId);
                    }
                }
                break;
            case 750: {
                // Avatar tap on a followed account. A live account opens its live room with the
                // room and stream ids; any other account opens the account page with the source
                // "followingCards_" plus its id.
                if (activity != null && object instanceof SZSubscriptionAccount) {
                    SZSubscriptionAccount subscriptionAccount = (SZSubscriptionAccount)object;
                    if (subscriptionAccount.isLiving()) {
                        if (((INestedSubscriptionView)getView()).getActivity() != null) {// 直播头像点击
                            String roomId = subscriptionAccount.getLiveRoomId();
                            String streamId = subscriptionAccount.getLiveStreamId();
                            ClickStatsBean bean = new ClickStatsBean(holder.itemView.getContext());
                            bean.imageUrl = subscriptionAccount.getAvatarUrl();
                            bean.referrerPage = getStatsPageWithAppendId(subscriptionAccount.getId());

                            bean.action = "avatar";
                            PveStatsBuilder builder = pvePrefix.clone();
                            builder.path("/avatar/" + position);
                            bean.path = builder.build();

                            bean.put("author_id", subscriptionAccount.getId());
                            bean.put("has_follow", "1");
                            if (subscriptionAccount.isLiving()) {
                                bean.put("live_id", subscriptionAccount.getLiveRoomId());
                                bean.put("content_id", subscriptionAccount.getLiveStreamId());
                            }
                            StatsReporter.reportClick(bean);

                            Intent intent = new Intent();
                            // The room and stream ids are placed as query values of the deep link
                            // that the activity starts.
                            intent.setData(Uri.parse("watchits://video/8?inner_func_type=27" +
                                    "&portal=sub_avatar" +
                                    "&room_id=" + roomId +
                                    "&stream_id=" + streamId));
                            ((INestedSubscriptionView)getView()).getActivity().startActivity(intent);
                        }
                    } else {// Go to the details page of this SubscriptionAccount
                        ClickStatsBean bean = new ClickStatsBean(holder.itemView.getContext());
                        bean.imageUrl = subscriptionAccount.getAvatarUrl();
                        bean.referrerPage = getStatsPageWithAppendId(subscriptionAccount.getId());

                        bean.action = "avatar";
                        PveStatsBuilder builder = pvePrefix.clone();
                        builder.path("/avatar/" + position);
                        bean.path = builder.build();

                        bean.put("author_id", subscriptionAccount.getId());
                        bean.put("has_follow", "1");
                        StatsReporter.reportClick(bean);

                        // The author click is recorded only when the holder data is a card, since
                        // its position forms the "card-child" index.
                        if (holder.getData() instanceof SZCard) {
                            SZCard exposedCard = (SZCard)holder.getData();
                            ItemStats.statsAuthorClick(subscriptionAccount, exposedCard.getPosition() + "-" + position, System.currentTimeMillis());
                        }
                        getRouter().showAccountAction(activity,
                                subscriptionAccount, "followingCards_" + subscriptionAccount.getId(), getReferrer(),
                                bean.path);
                    }
                }
            } break;
            case 751: {
                // The "more" entry opens the router link for the stats page when an activity
                // exists. The click is reported in either case, at position -1.
                if (activity != null) {
                    getRouter().hideLink(activity, getStatsPageWithAppendId(null), null);
                }

                ClickStatsBean bean = new ClickStatsBean(holder.itemView.getContext());
                extendClickContentStats(bean, null, null);
                PveStatsBuilder builder = pvePrefix.clone();
                builder.path("/avatar/more");
                bean.path = builder.build();
                bean.action = "more";
                bean.put("has_follow", "1");
                bean.position = String.valueOf(-1);
                StatsReporter.reportClick(bean);

            } break;
            case 752: {
                SZSubscriptionAccount subscriptionAccount = (SZSubscriptionAccount)object;
                // Account shows are counted once per id through mAccountIdSet, so scrolling back
                // to an account does not report it again until a refresh clears the set.
                if (!mAccountIdSet.contains(subscriptionAccount.getId())) {
                    mAccountIdSet.add(subscriptionAccount.getId());

                    ClickStatsBean bean = new ClickStatsBean(holder.itemView.getContext());
                    bean.imageUrl = subscriptionAccount.getAvatarUrl();

                    bean.referrerPage = getStatsPageWithAppendId(subscriptionAccount.getId());

                    PveStatsBuilder builder = pvePrefix.clone();
                    builder.path("/avatar/" + position);
                    bean.path = builder.build();


                    bean.put("author_id", subscriptionAccount.getId());
                    bean.put("has_follow", "1");

                    if (subscriptionAccount.isLiving()) {
                        bean.put("live_id", subscriptionAccount.getLiveRoomId());
                        bean.put("content_id", subscriptionAccount.getLiveStreamId());
                    }
                    StatsReporter.reportShow(bean);

                    if (holder.getData() instanceof SZCard) {
                        SZCard exposedCard = (SZCard)holder.getData();
                        ItemStats.statsAuthorShow(subscriptionAccount, exposedCard.getPosition() + "-" + position, System.currentTimeMillis());
                    }
                }
            } break;
            case 20109: {
                // Content show events. The method returns early when showCard rejects the card id.
                if(object instanceof SZContentCard){
                    SZContentCard contentCard = (SZContentCard) object;
                    if(!getStatsInfo().showCard(contentCard.getCardId())){
                        return;
                    }
                    SZItem item = contentCard.getMediaItem();
                    if (item != null) {
                        ClickStatsBean bean = new ClickStatsBean(holder.itemView.getContext());
                        Object o = holder.getData();
                        CharSequence prefix = "";
                        if (o instanceof SZCard) {
                            SZCard exposedCard = (SZCard) o;
                            prefix = exposedCard.getPosition();
                        }
                        String entireIndex = prefix + "-" + position ;

                        PveStatsBuilder builder = pvePrefix.clone();
                        builder.path("/feed");
                        builder.path("/" + entireIndex);
                        bean.path = builder.build();
                        bean.put("author_id", item.getAuthorId() != null? item.getAuthorId() : "");
                        bean.put("content_id", item.getItemId());
                        bean.put("item_type", (contentCard.getContentType() != null? contentCard.getContentType().name() : null));
                        bean.put("style", (contentCard.getCardStyle() != null? contentCard.getCardStyle().name(): null));
                        bean.put("has_follow", "0");
                        bean.referrerPage = getStatsPageWithAppendId(item.getItemId());
                        bean.imageUrl = contentCard.getImageUrl();
                        LoadSource o2 = contentCard.getLoadSource() != null? contentCard.getLoadSource() : LoadSource.NETWORK;
                        bean.loadSource = o2.name();
                        bean.position = entireIndex;
                        bean.item = item;
                        CardContentStats.showContent(bean);
                    }
                }
                break;
            }
            case 20113: {
                // Taps that come too fast after the previous one are ignored.
                if (ViewStateUtils.isClickTooFast(holder.itemView)) {
                    break;
                }
                if (object instanceof SZContentCard) {
                    SZContentCard contentCard = (SZContentCard)object;
                    final SZItem item = contentCard.getMediaItem();
                    if (item != null) {
                        // For a hot tag holder, an author click is reported under
                        // "/tag_recommend". The item's account page then opens whatever the holder
                        // type is.
                        if (holder.getData() instanceof SubscriptionHotTagModel) {
                            SubscriptionHotTagModel hotTagModel = (SubscriptionHotTagModel) holder.getData();
                            SZSubscriptionAccount account = hotTagModel.getAccount();
                            String entireIndex =  hotTagModel.getPosition() + "-" + position;
                            ClickStatsBean bean = new ClickStatsBean(holder.itemView.getContext());
                            PveStatsBuilder builder = PveStatsBuilder.of(getPVECur());
                            builder.path("/tag_recommend");
                            builder.path("/" + entireIndex);
                            bean.path = builder.build();

                            bean.put("tag_id", account.getId());
                            bean.put("content_id", item.getItemId());
                            bean.put("item_type", item.getItemType());
                            bean.put("style", contentCard.getStyle().toString());
                            // Records whether the tag account is currently followed; the key
                            // spelling is kept as the stats backend receives it.
                            bean.put("has_suscribe", (account.isFollowed() ? "1" : "0"));

                            bean.item = item;
                            bean.action = "author";
                            bean.imageUrl = contentCard.getImageUrl();
                            bean.referrerPage = getStatsPageWithAppendId(item.getItemId());
                            LoadSource o = contentCard.getLoadSource() != null? contentCard.getLoadSource() : LoadSource.NETWORK;
                            bean.loadSource = o.name();
                            bean.position = entireIndex;
                            StatsReporter.reportClick(bean);
                            if(item.getSubscriptionAccount() != null && !TextUtils.isEmpty(item.getSubscriptionAccount().getId())) {
                                ItemStats.statsAuthorClick(item.getSubscriptionAccount(), entireIndex, System.currentTimeMillis());
                            }
                        }
                        getRouter().showAccountAction(((INestedSubscriptionView)getView()).getActivity(), item.getSubscriptionAccount(), getPVEPage(), getReferrer(), getPVECur());
                    }
                }
                break;
            }
            case 20114: {
                if (ViewStateUtils.isClickTooFast(holder.itemView)) {
                    break;
                }
                // Same hot-tag layout, but it reports a detail click, pauses preloading and opens
                // the item itself rather than its account.
                if (object instanceof SZContentCard) {
                    SZContentCard contentCard = (SZContentCard)object;
                    final SZItem item = contentCard.getMediaItem();
                    if (item != null) {
                        if (holder.getData() instanceof SubscriptionHotTagModel) {
                           SubscriptionHotTagModel hotTagModel = (SubscriptionHotTagModel) holder.getData();
                           SZSubscriptionAccount account = hotTagModel.getAccount();
                           String entireIndex =  hotTagModel.getPosition() + "-" + position;
                           ClickStatsBean bean = new ClickStatsBean(holder.itemView.getContext());
                           PveStatsBuilder builder = PveStatsBuilder.of(getPVECur());
                           builder.path("/tag_recommend");
                           builder.path("/" + entireIndex);
                           bean.path = builder.build();

                           bean.put("tag_id", account.getId());
                           bean.put("content_id", item.getItemId());
                           bean.put("item_type", item.getItemType());
                           bean.put("style", contentCard.getStyle().toString());
                           bean.put("has_suscribe", account.isFollowed() ? "1" : "0");

                           bean.item = item;
                           bean.imageUrl = contentCard.getImageUrl();
                           bean.referrerPage = getStatsPageWithAppendId(item.getItemId());
                           LoadSource o = contentCard.getLoadSource() != null? contentCard.getLoadSource() : LoadSource.NETWORK;
                           bean.loadSource = o.name();
                           bean.action = "detail";
                           bean.position = entireIndex;
                           CardContentStats.clickContent(bean);
                        }

                        pausePreloadVideos(item.getItemId());
                        getRouter().hideItemAction(((INestedSubscriptionView)getView()).getActivity(), item, getPVEPage(), getPVECur(), false);
                    }
                }
                break;
            }
            case 20116: {
                // Hot-tag content show: reported only for a hot tag holder whose content card id
                // passes showCard. The author show follows only when the item has an account with
                // a non-empty id.
                if(object instanceof SZContentCard){
                    SZContentCard contentCard = (SZContentCard) object;
                    SZItem item = contentCard.getMediaItem();
                    if (item != null && holder.getData() instanceof SubscriptionHotTagModel) {
                        SubscriptionHotTagModel hotPageCard = (SubscriptionHotTagModel) holder.getData();
                        if(mStateInfo.showCard(contentCard.getCardId())) {
                            SZSubscriptionAccount account = hotPageCard.getAccount();
                            String entireIndex = hotPageCard.getPosition() + "-" + position;
                            ClickStatsBean bean = new ClickStatsBean(holder.itemView.getContext());
                            PveStatsBuilder builder = PveStatsBuilder.of(getPVECur());
                            builder.path("/tag_recommend");
                            builder.path("/" + entireIndex);
                            bean.path = builder.build();

                            bean.put("tag_id", account.getId());
                            bean.put("content_id", item.getItemId());
                            bean.put("item_type", item.getItemType());
                            bean.put("style", contentCard.getStyle().toString());
                            bean.put("has_suscribe", (account.isFollowed() ? "1" : "0"));
                            bean.item = item;
                            bean.imageUrl = contentCard.getImageUrl();
                            bean.referrerPage = getStatsPageWithAppendId(item.getItemId());
                            LoadSource o = contentCard.getLoadSource() != null? contentCard.getLoadSource() : LoadSource.NETWORK;
                            bean.loadSource = o.name();
                            bean.position = entireIndex;
                            CardContentStats.showContent(bean);
                            if (item.getSubscriptionAccount() != null && !TextUtils.isEmpty(item.getSubscriptionAccount().getId())) {
                                ItemStats.statsAuthorShow(item.getSubscriptionAccount(), entireIndex, System.currentTimeMillis());
                            }
                        }
                    }
                }
                break;
            }
            case 20124: {
                // Followed-tag tap: reports a click under "/tag_subscribe/position" and opens the
                // tag page with the tag's own referrer.
                if (object instanceof Tag) {
                    Tag tag = (Tag) object;
                    ClickStatsBean clickStatsBean = new ClickStatsBean(((INestedSubscriptionView) getView()).getContext());
                    PveStatsBuilder mPVEBuilder = PveStatsBuilder.of(getPVECur());
                    mPVEBuilder.path("/tag_subscribe");
                    mPVEBuilder.path("/" + position);
                    clickStatsBean.path = mPVEBuilder.build();
                    clickStatsBean.put("tag_id", tag.id);
                    StatsReporter.reportClick(clickStatsBean);

                    ItemStats.statsTagClick(tag, String.valueOf(position), System.currentTimeMillis(),"");


                    getRouter().showTagAction(((INestedSubscriptionView) getView()).getActivity(), tag, getPVECur(), tag.getReferrer(), null);
                }
                break;
            }
            case 20125: {
                // Followed-tag show, gated by showCard on the tag id and using the same path as
                // the click.
                if (object instanceof Tag) {
                    Tag tag = (Tag) object;
                    if(mStateInfo.showCard(tag.id)) {
                        ClickStatsBean clickStatsBean = new ClickStatsBean(((INestedSubscriptionView) getView()).getContext());
                        PveStatsBuilder mPVEBuilder = PveStatsBuilder.of(getPVECur());
                        mPVEBuilder.path("/tag_subscribe");
                        mPVEBuilder.path("/" + position);
                        clickStatsBean.path = mPVEBuilder.build();
                        clickStatsBean.put("tag_id", tag.id);
                        StatsReporter.reportShow(clickStatsBean);
                        ItemStats.statsTagShow(tag, String.valueOf(position), System.currentTimeMillis(), "");
                    }
                }
            } break;
            case 20129: {
                // Comment tap on a post card: reports the comment exposure click and the
                // quick-item action, then opens the post with that comment.
                if (holder.getData() != null && holder.getData() instanceof PostCardItem) {
                    PostCardItem postCardItem = (PostCardItem) holder.getData();
                    if (object instanceof Comment2) {
                        PostEntity postEntity = postCardItem.post;
                        Comment2 commentEntity = (Comment2) object;
                        statsClickCommentForPosts(postEntity, commentEntity, getPVECur(), false);
                        statsContentActionForQuickItem(postCardItem);
                        getRouter().showPostActionWithCallback(((INestedSubscriptionView) getView()).getActivity(),
                                postCardItem.post, getStatsPage(), null, getPVECur(), commentEntity);
                    }
                }
            } break;
            case 20130: {
                // The post's "more" comment entry reports an exposed_more action and opens the
                // post with the flag set to false.
                if (object instanceof PostEntity) {
                    PostEntity postEntity = (PostEntity) object;
                    statsClickCommentForPosts(postEntity, null, getPVECur(), true);
                    statsContentActionForQuickMore((PostCardItem) holder.getData());
                    getRouter().showPostActionFlag(((INestedSubscriptionView) getView()).getActivity(),
                            postEntity, getStatsPage(), null, getPVECur(), false);
                }
            } break;
            case 20132: {
                // Emoji sends are only reported here; no navigation follows.
                statsContentActionForQuickEmoji((PostCardItem) holder.getData());
            } break;
            default: {
                super.onHolderChildItemEvent(holder, position, object, pos);
            }
            break;
        }
    }

    /**
     * Handles the click and show events reported by views inside a {@link BaseRecyclerViewHolder}.
     *
     * @param holder the holder that reported the event
     * @param custom the event id
     */
    @Override
    public void onHolderChildViewEvent(BaseRecyclerViewHolder holder, int custom) {
        // Holder-level events arrive by custom id. A null holder is ignored, and unlisted ids go
        // to the base class.
        if (holder == null) {
            return;
        }

        final FragmentActivity activity = ((INestedSubscriptionView)getView()).getFragment().getActivity();

        // Avatar tap on a hot tag card. The path is "/m_subs/feed/" plus "position-x", for example
        // "/m_subs/feed/4-x" for position 4, and the account page opens with that path.
        if (custom == 20103) {
            if (activity != null && holder.getData() instanceof SubscriptionHotTagModel) {
                SubscriptionHotTagModel cardItem = (SubscriptionHotTagModel) holder.getData();
                SZSubscriptionAccount account = cardItem.getAccount();
                if (account == null) {
                    return;
                }

                ClickStatsBean bean = new ClickStatsBean(holder.itemView.getContext());
                bean.imageUrl = account.getAvatarUrl();
                bean.referrerPage = getStatsPageWithAppendId(account.getId());
                String pageValue = cardItem.getPosition() + "-x";
                String pagePath = "/m_subs/feed/" + pageValue;
                bean.path = pagePath;

                bean.action = "avatar";

                bean.put("author_id", account.getId());
                bean.put("has_follow", (account.isFollowed() ? "1" : "0"));


                if (account.isLiving()) {
                    bean.put("live_id", account.getLiveRoomId());
                    bean.put("content_id", account.getLiveStreamId());
                }
                StatsReporter.reportClick(bean);
                ItemStats.statsAuthorClick(account, pageValue, System.currentTimeMillis());

                getRouter().showAccountAction(activity, account, getStatsPage(), account.getReferrer(), pagePath);
            }
        } else if (custom == 20134) {
            // Same avatar flow for a recommended AccountCard.
            if (activity != null && holder.getData() instanceof AccountCard) {
                AccountCard accountCard = (AccountCard) holder.getData();
                SZSubscriptionAccount account = accountCard.getAccount();
                if (account == null) {
                    return;
                }

                ClickStatsBean bean = new ClickStatsBean(holder.itemView.getContext());
                bean.imageUrl = account.getAvatarUrl();
                bean.referrerPage = getStatsPageWithAppendId(account.getId());
                String pageValue = accountCard.getPosition()+ "-x";
                String pagePath = "/m_subs/feed/" + pageValue;
                bean.path = pagePath;

                bean.action = "avatar";

                bean.put("author_id", account.getId());
                bean.put("has_follow", (account.isFollowed() ? "1" : "0"));


                if (account.isLiving()) {
                    bean.put("live_id", account.getLiveRoomId());
                    bean.put("content_id", account.getLiveStreamId());
                }
                StatsReporter.reportClick(bean);
                ItemStats.statsAuthorClick(account, pageValue, System.currentTimeMillis());

                getRouter().showAccountAction(activity, account, getStatsPage(), account.getReferrer(), pagePath);
            }
        } else if (custom == 20108) {
            // Follow tap on a hot tag card. It follows through FollowManager first and then
            // reports the click with action "unfollow" and has_follow "0".
            if (holder.getData() instanceof SubscriptionHotTagModel) {
                EventStats.onEvent(AppContext.getContext(), "click_follow", new HashMap<String, String>(), "AppsFlyer");
                SubscriptionHotTagModel cardItem = (SubscriptionHotTagModel) holder.getData();
                SZSubscriptionAccount account = cardItem.getAccount();
                ItemStats.statsFollowClick(null, account, String.valueOf(cardItem.getPosition()), System.currentTimeMillis(), !account.isFollowed(), FollowFrom.CLICK);
                FollowManager.getInstance().follow(activity, account, getPVEPage());
                ClickStatsBean bean = new ClickStatsBean(holder.itemView.getContext());
                extendClickContentStats(bean, cardItem, null);

                String pageValue = cardItem.getPosition() + "-x";

                PveStatsBuilder builder = PveStatsBuilder.of(getPVECur());
                builder.path("/feed");
                builder.path("/" + pageValue);
                bean.path = builder.build();

                bean.referrerPage = getStatsPageWithAppendId(cardItem.getCardId());
                bean.position = pageValue;
                bean.action = "unfollow";
                bean.loadSource = LoadSource.NETWORK.name();
                bean.imageUrl = account.getAvatarUrl();
                bean.put("has_follow", "0");
                bean.put("author_id", account.getId());
                StatsReporter.reportClick(bean);
            }
        } else if (custom == 20110) {
            // Tag avatar tap: the account is converted to a Tag for the tag stats and for the tag
            // page, which gets the card's router extras.
            if (ViewStateUtils.isClickTooFast(holder.itemView)) {
                return;
            }
            Object data = holder.getData();
            if (data instanceof SubscriptionHotTagModel) {
                SubscriptionHotTagModel cardItem = (SubscriptionHotTagModel) data;
                SZSubscriptionAccount account = cardItem.getAccount();
                if (account == null) {
                    return;
                }

                ClickStatsBean bean = new ClickStatsBean(holder.itemView.getContext());


                PveStatsBuilder builder = PveStatsBuilder.of(getPVECur());
                builder.path("/tag_recommend");
                builder.path("/" + cardItem.getPosition() + "-x");
                bean.path = builder.build();

                bean.put("tag_id", account.getId());
                bean.put("has_suscribe", (account.isFollowed() ? "1" : "0"));
                bean.referrerPage = getStatsPageWithAppendId(account.getId());
                bean.imageUrl = account.getAvatarUrl();
                bean.position = String.valueOf(cardItem.getPosition());
                bean.action = "avatar";
                StatsReporter.reportClick(bean);

                Tag tag = convertTag(account);
                ItemStats.statsTagClick(tag, String.valueOf(cardItem.getPosition()), System.currentTimeMillis(), cardItem.getStatsExtra());

                getRouter().showTagAction(((INestedSubscriptionView)getView()).getActivity(), tag, getPVECur(), tag.getReferrer(), cardItem.getRouterExtra());
            }
        } else if (custom == 20111) {
            // Subscribe toggle. The action and the follow or unfollow stat use isFollowed as read
            // before follow is called, so they describe the state the tap started from.
            if (ViewStateUtils.isClickTooFast(holder.itemView)) {
                return;
            }
            Object data = holder.getData();
            if (data instanceof SubscriptionHotTagModel) {
                SubscriptionHotTagModel cardItem = (SubscriptionHotTagModel) data;
                SZSubscriptionAccount account = cardItem.getAccount();
                ClickStatsBean bean = new ClickStatsBean(holder.itemView.getContext());

                PveStatsBuilder builder = PveStatsBuilder.of(getPVECur());
                builder.path("/recommend");
                builder.path("/" + cardItem.getPosition() + "-x");
                bean.path =  builder.build();

                bean.put("tag_id", account.getId());
                bean.put("has_suscribe", (account.isFollowed() ? "1" : "0"));
                bean.action = account.isFollowed() ? "subscribe" : "unsubscribe";
                bean.referrerPage = getStatsPageWithAppendId(account.getId());
                bean.imageUrl = account.getAvatarUrl();
                bean.position = String.valueOf(cardItem.getPosition());
                StatsReporter.reportClick(bean);
                if(account.isFollowed()) {
                    ItemStats.statsTagFollowClick(convertTag(account), cardItem.getPosition(), System.currentTimeMillis(), cardItem.getStatsExtra());
                }else{
                    ItemStats.statsTagUnfollowClick(convertTag(account), cardItem.getPosition(), System.currentTimeMillis(), cardItem.getStatsExtra());
                }

                FollowManager.getInstance().follow(((INestedSubscriptionView)getView()).getContext(), account, getPVEPage());
            }
        } else if (custom == 20115) {
            // Tag card show, gated by showCard on the card id and skipped when the card has no
            // account.
            if (holder.getData() instanceof SubscriptionHotTagModel) {
                SubscriptionHotTagModel cardItem = (SubscriptionHotTagModel) holder.getData();
                SZSubscriptionAccount account = cardItem.getAccount();
                if (account != null) {
                    if(mStateInfo.showCard(cardItem.getCardId())) {
                        ClickStatsBean bean = new ClickStatsBean(holder.itemView.getContext());
                        PveStatsBuilder builder = PveStatsBuilder.of(getPVECur());
                        builder.path("/tag_recommend");
                        builder.path("/" + cardItem.getPosition() + "-x");
                        bean.path = builder.build();

                        bean.put("tag_id", account.getId());
                        bean.put("has_suscribe", (account.isFollowed() ? "1" : "0"));
                        bean.referrerPage = getStatsPageWithAppendId(account.getId());
                        bean.imageUrl = account.getAvatarUrl();
                        bean.position = String.valueOf(cardItem.getPosition());
                        StatsReporter.reportShow(bean);
                        ItemStats.statsTagShow(convertTag(account), String.valueOf(cardItem.getPosition()), System.currentTimeMillis(), cardItem.getStatsExtra());
                    }
                }
            }
        } else if (custom == 20126) {
            // Reports a click on "/tag_list/x" and opens the router link for the current page.
            ClickStatsBean clickStatsBean = new ClickStatsBean(((INestedSubscriptionView) getView()).getContext());
            PveStatsBuilder mPVEBuilder = PveStatsBuilder.of(getPVECur());
            mPVEBuilder.path("/tag_list/x");
            clickStatsBean.path = mPVEBuilder.build();
            StatsReporter.reportClick(clickStatsBean);

            getRouter().showLink(((INestedSubscriptionView) getView()).getActivity(), getPVECur());
        } else if (custom == 20135) {
            // Follow tap on an AccountCard. The action is "follow" or "unfollow" from isFollowed,
            // read before FollowManager.follow runs.
            if (holder.getData() instanceof AccountCard) {
                EventStats.onEvent(AppContext.getContext(), "click_follow", new HashMap<String, String>(), "AppsFlyer");
                AccountCard accountCard = (AccountCard) holder.getData();
                SZSubscriptionAccount account = accountCard.getAccount();
                ItemStats.statsFollowClick(null, account, String.valueOf(accountCard.getPosition()), System.currentTimeMillis(), !account.isFollowed(), FollowFrom.CLICK);
                ClickStatsBean bean = new ClickStatsBean(holder.itemView.getContext());
                extendClickContentStats(bean, accountCard, null);

                String pageValue = accountCard.getPosition() + "-x";

                PveStatsBuilder builder = PveStatsBuilder.of(getPVECur());
                builder.path("/feed");
                builder.path("/" + pageValue);
                bean.path = builder.build();

                bean.referrerPage = getStatsPageWithAppendId(accountCard.getCardId());
                bean.position = pageValue;
                bean.action = account.isFollowed() ? "follow" : "unfollow";
                bean.loadSource = LoadSource.NETWORK.name();
                bean.imageUrl = account.getAvatarUrl();
                bean.put("has_follow", "0");
                bean.put("author_id", account.getId());
                StatsReporter.reportClick(bean);
                FollowManager.getInstance().follow(activity, account, getPVEPage());
            }
        } else if (custom == 17) {
            // Category drop-down. It needs the anchor view of a SubsCategoryViewHolder, and any
            // open drop-down is dismissed before the new one is built.
            if (holder.getData() instanceof ResourceCard) {
                View anchorView = null;
                if (holder instanceof SubsCategoryViewHolder) {
                    anchorView = ((SubsCategoryViewHolder)holder).getAnchorView();
                }

                if (anchorView == null) {
                    return;
                }

                final ResourceCard resourceCard = (ResourceCard) holder.getData();

                final ResourceStatus currentResource = resourceCard.getResource();

                if (mDropDownTip != null && mDropDownTip.isShowing()) {
                    mDropDownTip.dismiss();
                }

                final List<DropDownTip.Item> items = getResourcesByCurrent(resourceCard);
                // Picking the current category only closes the drop-down. Any other value sets
                // mResource and starts a category change, and the finally block dismisses the
                // drop-down in both cases and also when the lookup throws.
                mDropDownTip = new DropDownTip(((INestedSubscriptionView)getView()).getActivity(), anchorView, items, item -> {
                    try {
                        if (TextUtils.equals(item.getValue(), currentResource.getType().getValue())) {
                            return null;
                        }

                        mResource.set(new ResourceStatus(ResourceType.valueOf(item.getValue()), true));

                        changeCategoryAndLoadData(holder);
                    } finally {
                        if (mDropDownTip != null) {
                            mDropDownTip.dismiss();
                        }
                    }
                    return null;
                });

                mDropDownTip.show();
            }
        } else if (custom == 18) {
           // Opens the post's link url, but only when the post has a non-empty one.
           if (holder.getData() instanceof PostCardItem) {
               PostCardItem cardItem = (PostCardItem) holder.getData();
               PostEntity postEntity = cardItem.post;
               if (postEntity != null && !TextUtils.isEmpty(postEntity.getLinkUrl())) {
                    getRouter().startPostLink(((INestedSubscriptionView)getView()).getActivity(), getStatsPage(), null, postEntity.getLinkUrl(), getPVECur());
               }
           }
        } else if (custom == 20131 || custom == 20145) {
            // Both ids open the post with the comment flag set to true. 20131 reports a
            // quick-comment action and 20145 a comments action.
            if (holder.getData() instanceof PostCardItem) {
                PostCardItem cardItem = (PostCardItem) holder.getData();
                PostEntity postEntity = cardItem.post;
                if (postEntity != null) {
                    if (custom == 20131) {
                        statsContentActionForQuickComment(cardItem);
                    } else {
                        statsContentActionForComments(cardItem);
                    }
                    getRouter().showPostActionFlag(((INestedSubscriptionView) getView()).getActivity(), postEntity, getStatsPage(), null, getPVECur(), true);
                }
            }

        } else if (custom == 6 || custom == 7) {
            // Like toggles: id 6 is reported as a like and 7 as a dislike, and the id itself is
            // passed on to PostLikeHelper.
            if (holder.getData() instanceof PostCardItem) {
                PostCardItem cardItem = (PostCardItem) holder.getData();
                final PostEntity postEntity = cardItem.post;
                if (postEntity != null) {
                    statsContentActionForLike(cardItem, custom == 6);
                    PostLikeHelper.getInstance().like(((INestedSubscriptionView) getView()).getContext(), getStatsPage(), postEntity, custom, "", "");
                }
            }
        } else if (custom == 8) {
            // Author avatar on a post: reports the author click and opens the author's page; posts
            // without an author are ignored.
            if (holder.getData() instanceof PostCardItem) {
                PostCardItem cardItem = (PostCardItem) holder.getData();
                PostEntity postEntity = cardItem.post;
                if (postEntity == null || postEntity.getAuthor() == null) {
                    return;
                }
                statsClickPostAuthorItem(cardItem);
                getRouter().showAccountAction(((INestedSubscriptionView) getView()).getActivity(), cardItem.post.getAuthor(), getStatsPage(), null, getPVECur());
            }
        } else if (custom == 15) {
            // Tapping the post text reports a "text" content click and opens the post.
            if (holder.getData() instanceof PostCardItem) {
                PostCardItem cardItem = (PostCardItem) holder.getData();
                if (cardItem.post != null) {
                    statsClickContentPostItem(cardItem, "text", null);
                    getRouter().showPostAction(((INestedSubscriptionView) getView()).getActivity(), cardItem.post, getStatsPage(), null, getPVECur());
                }
            }
        } else if (custom == 19) {
            // Opens the account of the item attached to the post, when the item has one.
            if (holder.getData() instanceof PostCardItem) {
                PostCardItem cardItem = (PostCardItem) holder.getData();
                PostEntity postEntity = cardItem.post;
                if (postEntity == null || postEntity.getItem() == null) {
                    return;
                }
                if (cardItem.post.getItem().getSubscriptionAccount() != null) {
                    statsPostRelatedAuthorClick(cardItem, cardItem.post.getItem().getSubscriptionAccount());
                    getRouter().showAccountAction(((INestedSubscriptionView)getView()).getActivity(), cardItem.post.getItem().getSubscriptionAccount(), getStatsPage(), null, getPVECur());
                }
            }
        } else if (custom == 20) {
            // Opens the post menu; PostOperateListener receives the chosen operation.
            if (holder.getData() instanceof PostCardItem) {
                PostCardItem cardItem = (PostCardItem)holder.getData();
                if (cardItem.post != null) {
                    statsMoreMenuItem(cardItem);
                    getRouter().showPostMenu(((INestedSubscriptionView)getView()).getActivity(), cardItem.post, getStatsPage(), new PostOperateListener(this));
                }
            }
        } else if (custom == 20137) {//跳到点赞列表
            if (holder.getData() instanceof PostCardItem) {
                PostCardItem cardItem = (PostCardItem) holder.getData();
                PostEntity postEntity = cardItem.post;
                if (postEntity != null && postEntity.getItem() != null) {
                    SZItem item = cardItem.post.getItem();
                    // The item's like count is narrowed to int for the like-list link.
                    getRouter().showLinkWithCode(((INestedSubscriptionView) getView()).getActivity(), "", item.getItemId(), (int) item.getLikeCount());
                    ClickStatsBean bean = new ClickStatsBean(((INestedSubscriptionView) getView()).getActivity());
                    bean.path = "/m_subs/flow/likelist";
                    StatsReporter.reportVeClick(bean);
                }
            }
        } else if (custom == 20143) {
            // Post card show, gated by showCard on the card id. Author shows follow for the post
            // author and for the attached item's account, each only when present.
            if (holder.getData() instanceof PostCardItem) {
                PostCardItem cardItem = (PostCardItem) holder.getData();
                String cardId = cardItem.getCardId();
                if (cardItem.post != null && mStateInfo.showCard(cardId)) {
                    Logger.d("SSS", "card_id:" + cardId);
                    ClickStatsBean clickStatsBean = new ClickStatsBean(((INestedSubscriptionView) getView()).getActivity());
                    PveStatsBuilder mPVEBuilder = PveStatsBuilder.of(getPVECur());
                    mPVEBuilder.path("/followed/0");
                    clickStatsBean.path = mPVEBuilder.build();
                    clickStatsBean.put("item_type", "posts");
                    clickStatsBean.put("posts_id", cardId);
                    clickStatsBean.put("source_type", cardItem.post.getSourceType());
                    clickStatsBean.put("post_type", cardItem.post.getPostType());
                    clickStatsBean.put("position", cardItem.getPosition());
                    if(cardItem.post.getImages() != null && cardItem.post.getImages().size() > 0) {
                        clickStatsBean.put("img_num", "" + cardItem.post.getImages().size());
                    }

                    StatsReporter.reportShow(clickStatsBean);


                    if(cardItem.post.getAuthor() != null) {
                        ItemStats.statsAuthorShow(cardItem.post.getAuthor(), cardItem.getPosition(), System.currentTimeMillis());
                    }
                    if (cardItem.post.getItem() != null && cardItem.post.getItem().getSubscriptionAccount() != null) {
                        ItemStats.statsAuthorShow(cardItem.post.getItem().getSubscriptionAccount(), cardItem.getPosition(), System.currentTimeMillis());
                    }
                }
            }
        } else {
            super.onHolderChildViewEvent(holder, custom);
        }
    }

    @Override
    public void onListenerChange(String eventName, Object o) {
        // Only "profile_change" is handled, and it goes to userPreferenceChanged.
        if ("profile_change".equals(eventName)) {
            userPreferenceChanged();
        }
    }

    @Override
    public void onMainTabPageChanged(final String currentTabName) {
        // Acts only when this tab is re-selected while visible. It refreshes when the follow count
        // changed or a profile change is pending, and clears the follow-count flag as it reads it.
        if(currentTabName.equals(mCurrentTabName) && ((INestedSubscriptionView)getView()).isCurrentFragmentVisibleEx()) {
            FragmentActivity activity = ((INestedSubscriptionView) getView()).getFragment().getActivity();
            CacheModel cacheModel = null;
            boolean isFollowCountChanged = false;

            if (activity != null) {
                cacheModel = CacheModel.get(activity);
                isFollowCountChanged = cacheModel.isFollowCountChanged();
            }
            if (isFollowCountChanged) {
                cacheModel.setFollowCountChanged(false);
            }
            if(isFollowCountChanged || mShouldPreferenceLoad) {
                ((INestedSubscriptionView)getView()).scrollToBeginAndRefreshEx();
            }
        }
    }


    /**
     * Refreshes immediately when visible; otherwise it sets mShouldPreferenceLoad so the next
     * needRefreshData or tab switch reloads.
     */
    private void userPreferenceChanged() {
        INestedSubscriptionView view = (INestedSubscriptionView) getView();
        if (view.isCurrentFragmentVisibleEx()) {
            view.scrollToBeginAndRefreshEx();
        } else {
            mShouldPreferenceLoad = true;
        }
    }

    /**
     * Builds one item per ResourceType in declaration order and marks the card's current type as
     * checked. The card must carry a resource.
     */
    private List<DropDownTip.Item> getResourcesByCurrent(final ResourceCard resourceCard) {
        final ResourceType[] resourceTypes = ResourceType.values();
        final List<DropDownTip.Item> outval = new ArrayList<>();
        final ResourceStatus currentResource = resourceCard.getResource();
        for (ResourceType rt: resourceTypes) {
            outval.add(new DropDownTip.Item(rt == currentResource.getType(), rt.getValue()));
        }
        return outval;
    }

    /**
     * Batch follow. It reports one click per account and one summary click, then follows every id
     * as a single AuthorFollowState. A null or empty set does nothing.
     */
    final void handleBatchFollow(final Set<SZSubscriptionAccount> accounts, boolean isDialog) {
        if (accounts == null || accounts.isEmpty()) {
            return;
        }

        ClickStatsBean batchFollowBean = new ClickStatsBean(((INestedSubscriptionView) getView()).getContext());
        PveStatsBuilder mPVEBuilder = PveStatsBuilder.of(getStatsPage());
        mPVEBuilder.path(isDialog ? "/pop" : "/feed");
        mPVEBuilder.path("/follow_all");
        batchFollowBean.path = mPVEBuilder.build();
        batchFollowBean.put("follow_count", accounts.size() + "");
        StringBuilder stringBuilder  = new StringBuilder();
        stringBuilder.append("[");
        List<String> ids = new ArrayList<>();
        for (SZSubscriptionAccount account : accounts) {
            stringBuilder.append(account.getId()).append(",");
            ids.add(account.getId());

            EventStats.onEvent(AppContext.getContext(), "click_follow", new HashMap<String, String>(), "AppsFlyer");

            ClickStatsBean bean = new ClickStatsBean(((INestedSubscriptionView) getView()).getContext());
            bean.path = isDialog ? "/m_subs/pop/unfollow" : batchFollowBean.path;
            bean.referrerPage = getStatsPageWithAppendId(account.getId());
            bean.position = "x";
            bean.action = "unfollow";
            bean.loadSource = LoadSource.NETWORK.name();
            bean.imageUrl = account.getAvatarUrl();
            bean.put("has_follow", "0");
            bean.put("author_id", account.getId());

            StatsReporter.reportClick(bean);
        }
        // Removes the trailing comma, which exists because the set is non-empty: ids "a" and "b"
        // produce "[a,b]".
        stringBuilder.deleteCharAt(stringBuilder.length()-1);
        stringBuilder.append("]");
        batchFollowBean.put("author_ids", stringBuilder.toString());
        StatsReporter.reportVeClick(batchFollowBean);

        final AuthorFollowState author = new AuthorFollowState(ids, false);
        final String id  = author.getId();
        // The id is stored and the progress listener added before follow starts, so
        // showFollowProgress can match even the earliest callback.
        mBatchFollowId.set(id);
        ItemStats.statsBatchFollow(new ArrayList<>(accounts), System.currentTimeMillis());
        FollowManager.getInstance().addProgressListener(id, this);
        FollowManager.getInstance().follow(((INestedSubscriptionView) getView()).getContext(), author, getPVEPage());

    }

    final void handleDownloadSetting(PostEntity postEntity) {
        // Queues the download-setting dialog through TipManager; the listener holds the dialog so
        // it can act on it after a selection.
        DownloadSettingDialog dsd = DownloadSettingDialog.newInstance();
        dsd.setOnResolutionSelectListener(new DownloadSettingListener(this, dsd));
        TipManager.getInstance().addTip(new DownloadSettingTip(((INestedSubscriptionView)getView()).getActivity(), dsd));
    }

    final void handleReport(final PostEntity postEntity) {
        // Selecting a reason reports the post and dismisses the dialog with state loss allowed.
        // The dialog is queued through TipManager rather than shown directly.
        ReportBottomDialog rbd = new ReportBottomDialog();
        rbd.setOnReasonSelectListener(s -> {
            ContentReporter.reportPosts(postEntity.getPostId(), s);
            rbd.dismissAllowingStateLoss();
        });
        TipManager.getInstance().addTip(new ReportTip(((INestedSubscriptionView)getView()).getActivity(), rbd));
    }

    final void handleSelectAll(List<AccountCard> data) {
        // Marks every card checked and posts one repaint. removeCallbacks before post collapses
        // rapid calls into a single pending run, which uses the latest flag.
        for (AccountCard accountModel : data) {
            accountModel.setChecked(true);
        }
        if (mAction == null) {
            mAction = new SelectionNotifier(mHandler, ((INestedSubscriptionView) getView()).getRecyclerViewEx());
        }
        mAction.setSelected(true);
        mHandler.removeCallbacks(mAction);
        mHandler.post(mAction);
    }

    final void handleUnSelectAll(List<AccountCard> data) {
        // Mirror of handleSelectAll, with the checked state and payload flag set to false.
        for (AccountCard accountModel : data) {
            accountModel.setChecked(false);
        }
        if (mAction == null) {
            mAction = new SelectionNotifier(mHandler, ((INestedSubscriptionView) getView()).getRecyclerViewEx());
        }
        mAction.setSelected(false);
        mHandler.removeCallbacks(mAction);
        mHandler.post(mAction);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes a resume-play that was posted but has not run yet, so it cannot fire after the
        // page pauses.
        mHandler.removeCallbacks(mResumePlayAction);
    }

    @Override
    public void onResponse(boolean hasCacheData, boolean isRefresh, List<SZCard> newData) {

        // After a refresh the grid and divider are rebuilt, because the cache state they depend on
        // may have changed.
        if (isRefresh && getView() != null && ((INestedSubscriptionView) getView()).getRecyclerViewEx() != null&& ((INestedSubscriptionView) getView()).getActivity() != null) {
            configRecyclerView(((INestedSubscriptionView) getView()).getRecyclerViewEx(), ((INestedSubscriptionView)getView()).getActivity());
        }
        // Any deferred profile reload is satisfied by this response.
        if(mShouldPreferenceLoad) {
            mShouldPreferenceLoad = false;
        }

        if (!isShowProgressbarFirst && isRefresh) {
            isShowProgressbarFirst = true;
        }

        // Only refreshes update the batch-follow bar and the post button, since only they change
        // which categories are cached.
        if (isRefresh) {
            updateBatchFollowView();
            checkPostEntry();
        }

    }

    @Override
    public void onResume() {
        // A pending follow-count refresh replaces resuming preloads for this resume; otherwise
        // preloads resume only while this page is visible.
        final boolean delayOnResumeRefresh = mDelayOnResumeRefresh;
        if (delayOnResumeRefresh) {
            mDelayOnResumeRefresh = false;
            delayOnResumeRefreshData();
        }

        if (!delayOnResumeRefresh && ((INestedSubscriptionView)getView()).isCurrentFragmentVisibleEx()) {
            resumePreloadVideos();
        }

        // The resume-play request is consumed here and posted to run 500 ms later.
        if(isDelayResumePlay) {
            isDelayResumePlay = false;
           mHandler.postDelayed(mResumePlayAction, 500);
        }
    }

    @Override
    public List<SZCard> processData(boolean isRefresh, boolean isNetData, List<SZCard> newData, boolean backKey) {
        // On a refresh the position counter restarts at 0.
        if (isRefresh) {
            mContentCardIndex.set(0);

            if (newData != null && !newData.isEmpty()) {
                final SZCard topCard = newData.get(0);
                // Placeholder for a followed list with no content or post card. A category of ALL
                // or VIDEOS, or no category, adds a FollowedEmptyCard; any other category adds a
                // TypeCard for it. The footer is then hidden through mHasFollowButVideoListEmpty.
                if (topCard instanceof FollowedAccountCard) {
                    if (!haveVideoCard(newData)) {
                        final AtomicReference<ResourceStatus> resourceAtomicReference = this.mResource;
                        if (resourceAtomicReference != null && resourceAtomicReference.get() != null)  {
                            final ResourceType resourceType =this.mResource.get().getType();
                            if (resourceType == ResourceType.ALL || resourceType == ResourceType.VIDEOS) {
                                newData.add(new FollowedEmptyCard());
                            } else {
                                newData.add(new TypeCard(resourceType));
                            }
                        } else {
                            newData.add(new FollowedEmptyCard());
                        }

                        mHasFollowButVideoListEmpty = true;
                    }
                }
            }
        }

        SZCard[] topTwoCards = new SZCard[2];

        for (int i = 0; newData != null && i < newData.size(); i++) {
            SZCard card = newData.get(i);
            if (i == 0) {
                topTwoCards[0] = card;
            }

            if (i == 1) {
                topTwoCards[1] = card;
            }

            touch(card);

            // Cards loaded through the back key are marked with a separate load source.
            final LoadSource source = backKey ? LoadSource.NETWORK_BACKKEY : LoadSource.NETWORK;
            card.setLoadSource(source);

            // On a refresh, a leading followed-account card gets position 0 and ResourceCards are
            // not numbered. For example, [accounts, tags, category, video, video] gives positions
            // 0, 0, none, 1 and 2, and the next page continues at 3.
            if (isRefresh) {
                if (i == 0 && card instanceof FollowedAccountCard) {
                    card.setPosition(0);
                    continue;
                }

                if (card instanceof ResourceCard) {
                    continue;
                }
            }

            card.setPosition(mContentCardIndex.getAndIncrement());
        }

        // Padding is set only on a refresh, because only then are the first two cards the list's
        // top cards.
        if (isRefresh) {
            computeTop2Padding(topTwoCards);
        }
        return newData;
    }

    /**
     * Hook called for every processed card; it does nothing here, and subclasses may override it.
     */
    protected void touch(SZCard card) {
    }

    @Override
    public boolean shouldShowProgressBar() {
        // True from the start when the argument asks for it, and always true after the first
        // refresh response.
        return isShowProgressbarFirst;
    }

    @Override
    public boolean showFooter() {
        // The footer is hidden while the followed list shows an empty or category placeholder.
        return !mHasFollowButVideoListEmpty;
    }

    /**
     * Finds the tab host on the parent fragment first and on the activity second. The portal is
     * the saved one when the host says this is the entry position, otherwise "channel_switch". The
     * tab show report is skipped when the tab has no module prefix.
     */
    public void statsChannelTabShow() {
        ChannelTabHost mChannelTabCallBack = null;

        if (((INestedSubscriptionView)getView()).getFragment().getParentFragment() != null && ((INestedSubscriptionView)getView()).getFragment().getParentFragment() instanceof ChannelTabHost) {
            mChannelTabCallBack =  (ChannelTabHost) ((INestedSubscriptionView)getView()).getFragment().getParentFragment();
        } else if (((INestedSubscriptionView)getView()).getFragment().getActivity() instanceof ChannelTabHost) {
            mChannelTabCallBack =  (ChannelTabHost) ((INestedSubscriptionView)getView()).getFragment().getActivity();
        }

        if (mChannelTabCallBack != null) {
            String portal = "channel_switch";
            if (mChannelTabCallBack.isEnterPosition(mPagePosition, mCollectValue)) {
                portal = getPortal();
            }
            mChannelTabCallBack.onTabShowed(mCollectValue);
            String modulePrefix =  getModulePrefix();
            if (modulePrefix != null) {
                ChannelStats.reportTabShow(modulePrefix, portal, mCollectValue, "", getStatsPage());
            }
        }
    }

    public void statsClickCommentForPosts(PostEntity postEntity, Comment2 commentEntity, String pvePge, boolean isPublish) {
        StatsReporter.reportVeClick(getStatsBeanForPosts(postEntity, commentEntity, pvePge, isPublish));
    }

    public void statsClickCommentForVideo(SZItem item, Comment2 commentEntity, String pvePge, boolean isPublish) {
        StatsReporter.reportVeClick(getStatsBeanForVideo(item, commentEntity, pvePge, isPublish));
    }

    /**
     * Content click on a post under "/followed/posts". The action and extra are set only when
     * non-empty, so blank values keep the bean's defaults.
     */
    public void statsClickContentPostItem(PostCardItem postCardItem, String action, String extra) {
        if (postCardItem == null || postCardItem.post == null) {
            return;
        }
        ClickStatsBean clickStatsBean = new ClickStatsBean(((INestedSubscriptionView) getView()).getActivity());
        PveStatsBuilder mPVEBuilder = PveStatsBuilder.of(getPVECur());
        mPVEBuilder.path("/followed/posts");
        clickStatsBean.path = mPVEBuilder.build();
        clickStatsBean.put("item_type", "posts");
        clickStatsBean.put("posts_id", postCardItem.postId);
        clickStatsBean.put("source_type", postCardItem.post.getSourceType());
        clickStatsBean.put("post_type", postCardItem.post.getPostType());
        clickStatsBean.put("position", postCardItem.getPosition());
        if(!TextUtils.isEmpty(action)) {
            clickStatsBean.action = action;
        }
        if(!TextUtils.isEmpty(extra)) {
            clickStatsBean.extra = extra;
        }

        StatsReporter.reportClick(clickStatsBean);
    }

    /**
     * Author click on a post under "/followed/author"; it also records an author click stat at the
     * card position.
     */
    public void statsClickPostAuthorItem(PostCardItem postCardItem) {
        if (postCardItem == null || postCardItem.post == null
                || postCardItem.post.getAuthor() == null) {
            return;
        }
        SZSubscriptionAccount account = postCardItem.post.getAuthor();
        ClickStatsBean clickStatsBean = new ClickStatsBean(((INestedSubscriptionView) getView()).getActivity());
        PveStatsBuilder mPVEBuilder = PveStatsBuilder.of(getPVECur());
        mPVEBuilder.path("/followed/author");
        clickStatsBean.path = mPVEBuilder.build();
        clickStatsBean.put("author_id", account.getId());
        clickStatsBean.put("item_type", "posts");
        clickStatsBean.put("posts_id", postCardItem.postId);
        clickStatsBean.put("source_type", postCardItem.post.getSourceType());
        clickStatsBean.put("post_type", postCardItem.post.getPostType());
        clickStatsBean.put("position", postCardItem.getPosition());
        clickStatsBean.action = "avatar";
        StatsReporter.reportVeClick(clickStatsBean);
        ItemStats.statsAuthorClick(account, postCardItem.getPosition(), System.currentTimeMillis());

    }

    /**
     * Image click on a post under "/followed/posts_img". img_num is added only when the post has
     * images.
     */
    public void statsClickVePostImageItem(PostCardItem postCardItem) {
        if (postCardItem == null || postCardItem.post == null) {
            return;
        }

        ClickStatsBean clickStatsBean = new ClickStatsBean(((INestedSubscriptionView) getView()).getActivity());
        PveStatsBuilder mPVEBuilder = PveStatsBuilder.of(getPVECur());
        mPVEBuilder.path("/followed/posts_img");
        clickStatsBean.path = mPVEBuilder.build();
        clickStatsBean.put("item_type", "posts");
        clickStatsBean.put("posts_id", postCardItem.postId);
        clickStatsBean.put("source_type", postCardItem.post.getSourceType());
        clickStatsBean.put("post_type", postCardItem.post.getPostType());
        clickStatsBean.put("position", postCardItem.getPosition());
        if(postCardItem.post.getImages() != null && postCardItem.post.getImages().size() > 0) {
            clickStatsBean.put("img_num", "" + postCardItem.post.getImages().size());
        }
        StatsReporter.reportVeClick(clickStatsBean);
    }

    /**
     * These content-action helpers share the "/followed" path and differ only in the action string
     * they send. Each skips cards without a post.
     */
    public void statsContentActionForComments(final PostCardItem postCardItem) {
        if (postCardItem == null || postCardItem.post == null) {
            return;
        }
        PostStats.Companion reporter = PostStats.Companion;
        PveStatsBuilder builder = PveStatsBuilder.of(getPVECur());
        builder.path("/followed");
        reporter.reportContentAction(builder, postCardItem.getPosition(), postCardItem.post, "comment", getStatsPage(), null);
    }
    public void statsContentActionForLike(final PostCardItem postCardItem, boolean isLike) {
        if (postCardItem == null || postCardItem.post == null) {
            return;
        }
        PostStats.Companion reporter = PostStats.Companion;
        PveStatsBuilder builder = PveStatsBuilder.of(getPVECur());
        builder.path("/followed");
        reporter.reportContentAction(builder, postCardItem.getPosition(), postCardItem.post, isLike?"like":"dislike", getStatsPage(), null);
    }
    public void statsContentActionForQuickEmoji(final PostCardItem postCardItem) {
        if (postCardItem == null || postCardItem.post == null) {
            return;
        }
        PostStats.Companion reporter = PostStats.Companion;
        PveStatsBuilder builder = PveStatsBuilder.of(getPVECur());
        builder.path("/followed");
        reporter.reportContentAction(builder, postCardItem.getPosition(), postCardItem.post, "send_semoji", getStatsPage(), null);
    }

    public void statsContentActionForQuickItem(final PostCardItem postCardItem) {
        if (postCardItem == null || postCardItem.post == null) {
            return;
        }
        PostStats.Companion reporter = PostStats.Companion;
        PveStatsBuilder builder = PveStatsBuilder.of(getPVECur());
        builder.path("/followed");
        reporter.reportContentAction(builder, postCardItem.getPosition(), postCardItem.post, "exposed_click", getStatsPage(), null);
    }
    public void statsContentActionForQuickComment(final PostCardItem postCardItem) {
        if (postCardItem == null || postCardItem.post == null) {
            return;
        }
        PostStats.Companion reporter = PostStats.Companion;
        PveStatsBuilder builder = PveStatsBuilder.of(getPVECur());
        builder.path("/followed");
        reporter.reportContentAction(builder, postCardItem.getPosition(), postCardItem.post, "exposed_input", getStatsPage(), null);
    }
    public void statsContentActionForQuickMore(final PostCardItem postCardItem) {
        if (postCardItem == null || postCardItem.post == null) {
            return;
        }
        PostStats.Companion reporter = PostStats.Companion;
        PveStatsBuilder builder = PveStatsBuilder.of(getPVECur());
        builder.path("/followed");
        reporter.reportContentAction(builder, postCardItem.getPosition(), postCardItem.post, "exposed_more", getStatsPage(), null);
    }

    /**
     * Click on a post's "more" menu under "/followed/more".
     */
    public void statsMoreMenuItem(PostCardItem postCardItem) {
        if (postCardItem == null || postCardItem.post == null) {
            return;
        }
        ClickStatsBean clickStatsBean = new ClickStatsBean(((INestedSubscriptionView) getView()).getActivity());
        PveStatsBuilder mPVEBuilder = PveStatsBuilder.of(getPVECur());
        mPVEBuilder.path("/followed");
        mPVEBuilder.path("/more");
        clickStatsBean.path = mPVEBuilder.build();
        clickStatsBean.put("item_type", "posts");
        clickStatsBean.put("posts_id", postCardItem.postId);
        clickStatsBean.put("source_type", postCardItem.post.getSourceType());
        clickStatsBean.put("post_type", postCardItem.post.getPostType());
        clickStatsBean.put("position", postCardItem.getPosition());
        StatsReporter.reportVeClick(clickStatsBean);
    }

    /**
     * Avatar click for the account of a content card's media item, using the same
     * "/m_subs/feed/position-x" path as the avatar taps above.
     */
    protected void statsPgcClick(SZContentCard contentCard) {
        if (contentCard != null && contentCard.getMediaItem() != null) {
            SZSubscriptionAccount account = contentCard.getMediaItem().getSubscriptionAccount();
            if (account != null) {
                ClickStatsBean bean = new ClickStatsBean(((INestedSubscriptionView) getView()).getContext());
                bean.imageUrl = account.getAvatarUrl();
                bean.referrerPage = getStatsPageWithAppendId(account.getId());
                String pageValue = contentCard.getPosition()+ "-x";
                String pagePath = "/m_subs/feed/" + pageValue;
                bean.path = pagePath;

                bean.action = "avatar";

                bean.put("author_id", account.getId());
                bean.put("has_follow", (account.isFollowed() ? "1" : "0"));


                if (account.isLiving()) {
                    bean.put("live_id", account.getLiveRoomId());
                    bean.put("content_id", account.getLiveStreamId());
                }
                StatsReporter.reportClick(bean);
                ItemStats.statsAuthorClick(account, pageValue, System.currentTimeMillis());
            }
        }
    }

    /**
     * Click on the account attached to a post's item, under "/followed/relation_author".
     */
    public void statsPostRelatedAuthorClick(PostCardItem postCardItem, SZSubscriptionAccount account) {
        if (postCardItem == null || postCardItem.post == null
                || account == null) {
            return;
        }
        ClickStatsBean clickStatsBean = new ClickStatsBean(((INestedSubscriptionView) getView()).getActivity());
        PveStatsBuilder mPVEBuilder = PveStatsBuilder.of(getPVECur());
        mPVEBuilder.path("/followed/relation_author");
        clickStatsBean.path = mPVEBuilder.build();
        clickStatsBean.put("author_id", account.getId());
        clickStatsBean.put("item_type", "posts");
        clickStatsBean.put("posts_id", postCardItem.postId);
        clickStatsBean.put("source_type", postCardItem.post.getSourceType());
        clickStatsBean.put("post_type", postCardItem.post.getPostType());
        clickStatsBean.put("position", postCardItem.getPosition());
        clickStatsBean.action = "avatar";
        StatsReporter.reportVeClick(clickStatsBean);
        ItemStats.statsAuthorClick(account, postCardItem.getPosition(), System.currentTimeMillis());
    }

    /**
     * Loads one page. An empty cache means an initial load: followed accounts, then hashtags, a
     * category card and the first feed page, or recommendations when there are no follows. A
     * non-empty cache means a next page from the followed feed, the mix page or the recommended
     * authors. Each part is saved to its cache category.
     */
    List<SZCard> requestData(final CacheModel cacheModel) throws MobileClientException {
        final SubscriptionDataSource dataSource = getInteractor();
        String lastVideoAuthorId = getLastId();

        List<SZCard> newData = new ArrayList<>();

        // The cache is empty on the first load and after loadRemote clears it on a refresh.
        boolean isInit = cacheModel.isEmpty();
        if (isInit) {
            boolean needUpdateData = mIsForcedAccountList.get();
            Pair<Boolean, Boolean> status = NetUtils.getNetworkState(((INestedSubscriptionView) getView()).getContext());
            // When both flags of the network state are false, the follow dialog is suppressed for
            // the rest of the presenter's life.
            if(!status.first && !status.second) {
                hasShowBatchFollowDialog = true;
            }

            List<SZCard> subscriptions =
                    dataSource.loadFollowedAccounts(mReferer, needUpdateData);
            // Clear the forced status of refreshing the followed accounts.
            if (needUpdateData) {
                mIsForcedAccountList.set(false);
            }

            // Followed accounts exist: any open follow prompt is closed and the accounts are
            // cached first, so they head the list.
            if (subscriptions != null && !subscriptions.isEmpty()) {
                if (subsFeedFollowDialogFragment != null && subsFeedFollowDialogFragment.isShowing()) {
                    subsFeedFollowDialogFragment.dismiss();
                }
                mHasFollowed.set(true);

                dataSource.saveCache(CacheModel.Category.FOLLOWED_ACCOUNT_LIST, subscriptions);
                newData.addAll(subscriptions);

                // Stays true unless a non-live account is found. For [live A, live B] it stays
                // true; for [live A, offline B] it becomes false with liveId set to A's stream id.
                // If the first card is not a followed-account card, it also stays true.
                boolean isCompleteLive = true;
                SZCard firstCard = subscriptions.get(0);
                String liveId = null;
                if (firstCard instanceof FollowedAccountCard) {
                    AccountsWrapper recommendAuthorCard = (AccountsWrapper) firstCard;
                    List<SZSubscriptionAccount> subscriptionAccounts = recommendAuthorCard.getAccounts().getItems();
                    for (SZSubscriptionAccount account : subscriptionAccounts) {
                        if (TextUtils.isEmpty(liveId) && account.isLiving()) {
                            liveId = account.getLiveStreamId();
                        }

                        if (!account.isLiving()) {
                            isCompleteLive = false;
                            break;
                        }
                    }
                }

                mOnlyLiveAuthor.set(isCompleteLive);

                // A hashtag failure is printed and ignored, so the rest of the initial load still
                // runs.
                try {
                    SZCard hashTagCard = dataSource.loadFollowedHashTags(null, 0, mReferer);
                    if (hashTagCard instanceof TagsWrapper) {
                        newData.add(hashTagCard);
                        dataSource.saveCache(CacheModel.Category.FOLLOWED_HASHTAG_LIST, Collections.singletonList(hashTagCard));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // The category card is added only when some account is not live. An existing
                // category is checked and reused; otherwise ALL is created and stored in
                // mResource.
                if (!isCompleteLive && !newData.isEmpty()) {
                    ResourceStatus resource = mResource.get();
                    ResourceCard card;
                    if (resource != null) {
                        resource.setChecked(true);
                        card = new ResourceCard(resource);
                    } else {
                        ResourceStatus res = new ResourceStatus(ResourceType.ALL, true);
                        card = new ResourceCard(res);
                        mResource.set(res);
                    }
                    newData.add(card);
                    dataSource.saveCache(CacheModel.Category.CATEGORY_TYPE, Collections.singletonList(card));
                }

                if(isCompleteLive) {

                    // Every followed account is live: the page is filled with the mix hot page or
                    // with recommended authors, and the followed feed is not loaded.
                    if (isUseMix()) {
                        FollowingMixHotPage followingMixHotPage = dataSource.loadMixHotPage(mLastAuthorId.get(), mLastTagId.get(),
                                mReferer, 0);
                        if (followingMixHotPage != null) {
                            updateReqRelatedParams(1,
                                    followingMixHotPage.hasMore() && followingMixHotPage.getMixCards() != null
                                            && !followingMixHotPage.getMixCards().isEmpty());
                            mLastAuthorId.set(followingMixHotPage.getLastAuthorId());
                            mLastTagId.set(followingMixHotPage.getLastTagId());
                            List<SZCard> data = followingMixHotPage.getMixCards();
                            dataSource.saveCache(CacheModel.Category.RECOMMEND_VIDEO_LIST, data);
                            newData.addAll(data);
                        }
                    } else {
                        int page = 0;
                        // Style A loads one page of recommended authors and sets hasNext to false,
                        // so there are no further pages.
                        if (FeatureSwitch.isRecommendAuthorStyleA()) {
                            List<SZSubscriptionAccount> recommendSubscriptions = dataSource.loadRecommendAuthors(null, page);
                            updateReqRelatedParams(0, false);
                            final List<SZCard> accountCards = new ArrayList<>();
                            for (int i = 0; recommendSubscriptions != null && !recommendSubscriptions.isEmpty() && i < recommendSubscriptions.size(); i++) {
                                SZSubscriptionAccount subscription = recommendSubscriptions.get(i);
                                AccountCard accountCard = new AccountCard(subscription, Style.A, true);
                                accountCards.add(accountCard);
                                appendRecommendAuthor(accountCard);
                            }
                            dataSource.saveCache(CacheModel.Category.RECOMMEND_AUTHOR_LIST, new ArrayList<>(accountCards));
                            newData.addAll(accountCards);
                        }

                        if (FeatureSwitch.isRecommendAuthorStyleB()) {
                            List<SZSubscriptionAccount> recommendSubscriptions = dataSource.loadRecommendAuthors(mLastAuthorId.get(), page);
                            updateReqRelatedParams(page + 1, recommendSubscriptions != null && recommendSubscriptions.size() > 0);
                            // The last author id becomes the cursor; for authors [x, y] the next
                            // request starts after y, and an empty result clears it.
                            mLastAuthorId.set(recommendSubscriptions != null && recommendSubscriptions.size() > 0 ? recommendSubscriptions.get(recommendSubscriptions.size() - 1).getId() : null);
                            final List<SZCard> accountCards = new ArrayList<>();
                            for (int i = 0; recommendSubscriptions != null && !recommendSubscriptions.isEmpty() && i < recommendSubscriptions.size(); i++) {
                                SZSubscriptionAccount subscription = recommendSubscriptions.get(i);
                                AccountCard accountCard = new AccountCard(subscription, Style.B, false);
                                accountCards.add(accountCard);
                                appendRecommendAuthor(accountCard);
                            }
                            dataSource.saveCache(CacheModel.Category.RECOMMEND_AUTHOR_LIST, accountCards);
                            newData.addAll(accountCards);
                        }
                    }
                } else {
                    // Not all live: the first page of the followed feed is requested with the
                    // first live stream id. mResource is non-null here because the category card
                    // step above set it.
                    String statsForInterests = null;
                    if(mSource == 1) {
                        statsForInterests = "bottom_bar";
                    }
                    FollowingCardPage page = dataSource.loadFollowingFeed(null, mReferer, 0, statsForInterests, liveId, getStyleForVideoList(), mResource.get().getType().getValue(), getPostsLastTimeStamp());
                    if (page != null) {
                        mPostLastTimeStamp.set(page.getLatestTime());
                        updateAllSubsRead(page);
                        boolean hasNext = page.hasNext();
                        boolean hasRecommendVideoAuthor = page.getFeedCards() != null && !page.getFeedCards().isEmpty();
                        // More pages only when the server says so and this page had cards.
                        updateReqRelatedParams(1, hasNext && hasRecommendVideoAuthor);

                        List<SZCard> videoData = page.getFeedCards();
                        dataSource.saveCache(CacheModel.Category.FOLLOWED_VIDEO_LIST, videoData);
                        newData.addAll(videoData);
                    }
                }
            } else {
                // No followed accounts: the category resets to ALL before recommendations load.
                mResource.set(new ResourceStatus(ResourceType.ALL, true));
                try {
                    SZCard hashTagCard = dataSource.loadFollowedHashTags(null, 0, mReferer);
                    if (hashTagCard instanceof TagsWrapper) {
                        newData.add(hashTagCard);
                        dataSource.saveCache(CacheModel.Category.FOLLOWED_HASHTAG_LIST, Collections.singletonList(hashTagCard));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Mix mode fills the page with the mix hot page, records that nothing is followed,
                // and may then offer the follow dialog.
                if (isUseMix()) {
                    FollowingMixHotPage followingMixHotPage = dataSource.loadMixHotPage(mLastAuthorId.get(), mLastTagId.get(), mReferer, 0);
                    if (followingMixHotPage != null) {
                        updateReqRelatedParams(1, followingMixHotPage.hasMore() && followingMixHotPage.getMixCards() != null && !followingMixHotPage.getMixCards().isEmpty());
                        mHasFollowed.set(false);
                        mLastAuthorId.set(followingMixHotPage.getLastAuthorId());
                        mLastTagId.set(followingMixHotPage.getLastTagId());
                        List<SZCard> data = followingMixHotPage.getMixCards();
                        dataSource.saveCache(CacheModel.Category.RECOMMEND_VIDEO_LIST, data);
                        newData.addAll(data);
                    }
                    showFollowDialog(dataSource);
                } else if (FeatureSwitch.isRecommendAuthorStyleA()) {
                    // initially loading data.
                    List<SZSubscriptionAccount> page = dataSource.loadRecommendAuthors(null, 0);
                    // Style A fills the page with recommended authors but leaves the paging state
                    // as reset.
                    if (page != null && !page.isEmpty()) {
                        List<SZCard> accountCards = new ArrayList<>();
                        for (int i = 0; i < page.size(); i++) {
                            SZSubscriptionAccount subscription = page.get(i);
                            AccountCard accountCard = new AccountCard(subscription, Style.A, true);
                            accountCards.add(accountCard);
                            appendRecommendAuthor(accountCard);
                        }

                        dataSource.saveCache(CacheModel.Category.RECOMMEND_AUTHOR_LIST, accountCards);
                        newData.addAll(accountCards);
                    }
                } else if (FeatureSwitch.isRecommendAuthorStyleB()) {
                    int page = 0;
                    // initially loading data.
                    List<SZSubscriptionAccount> recommendSubscriptions = dataSource.loadRecommendAuthors(mLastAuthorId.get(), page);
                    updateReqRelatedParams(page + 1, recommendSubscriptions != null && recommendSubscriptions.size() > 0);
                    mLastAuthorId.set(recommendSubscriptions != null && recommendSubscriptions.size() > 0 ? recommendSubscriptions.get(recommendSubscriptions.size() - 1).getId() : null);
                    final List<SZCard> accountCards = new ArrayList<>();
                    for (int i = 0; recommendSubscriptions != null && !recommendSubscriptions.isEmpty() && i < recommendSubscriptions.size(); i++) {
                        SZSubscriptionAccount subscription = recommendSubscriptions.get(i);
                        AccountCard accountCard = new AccountCard(subscription, Style.B, false);
                        accountCards.add(accountCard);
                        appendRecommendAuthor(accountCard);
                    }
                    dataSource.saveCache(CacheModel.Category.RECOMMEND_AUTHOR_LIST, accountCards);
                    newData.addAll(accountCards);
                }
            }
        } else {
            // Next page of the followed feed, used when not every account is live and the followed
            // feed or accounts are cached.
            if (!mOnlyLiveAuthor.get() && (cacheModel.has(CacheModel.Category.FOLLOWED_VIDEO_LIST) ||
                    cacheModel.has(CacheModel.Category.FOLLOWED_ACCOUNT_LIST))) {
                boolean needUpdateResource = mOnlyRequestVideoList.getAndSet(false);
                if (needUpdateResource) {
                    // The category changed, so the video list is requested from the first page.
                    mReqPageIndex = 0;
                    mPostLastTimeStamp.set(-1);
                    lastVideoAuthorId = null;
                } else {
                    // An ordinary next page clears the empty flag, so the footer shows again.
                    mHasFollowButVideoListEmpty = false;
                }

                String authorId = null;
                String statsForInterests = null;
                if (mSource == 1) {
                    statsForInterests = "bottom_bar";
                }
                boolean isVideoListEmpty = false;
                // The author id is null on later pages; the live stream id is sent only with the
                // first page.
                FollowingCardPage page = dataSource.loadFollowingFeed(lastVideoAuthorId, mReferer,
                        mReqPageIndex, statsForInterests, authorId, getStyleForVideoList(), mResource.get().getType().getValue(), getPostsLastTimeStamp());
                if (page != null) {
                    mPostLastTimeStamp.set(page.getLatestTime());
                    updateAllSubsRead(page);
                    boolean hasNext = page.hasNext();
                    boolean hasVideoItem = page.getFeedCards() != null && !page.getFeedCards().isEmpty();
                    updateReqRelatedParams(mReqPageIndex + 1, hasNext && hasVideoItem);

                    // After a category change the new first page replaces the cached feed.
                    if (needUpdateResource) {
                        dataSource.saveCache(CacheModel.Category.FOLLOWED_VIDEO_LIST, page.getFeedCards());
                    }

                    if (page.getFeedCards() == null || page.getFeedCards().isEmpty()) {
                        isVideoListEmpty = true;
                    } else {
                        newData.addAll(page.getFeedCards());
                    }
                }

                // A category change that returns nothing adds a placeholder: a TypeCard for POSTS,
                // a FollowedEmptyCard otherwise.
                if (needUpdateResource && isVideoListEmpty) {
                    mHasFollowButVideoListEmpty = true;
                    final ResourceType resourceType = mResource.get().getType();
                    if (resourceType == ResourceType.POSTS) {
                        final TypeCard k = new TypeCard(resourceType);
                        newData.add(k);
                    } else {
                        final FollowedEmptyCard emptyCard = new FollowedEmptyCard();
                        newData.add(emptyCard);
                    }
                }
            } else {
                // Next page without a followed feed: the mix page or style B authors. Style A adds
                // nothing here, and its hasNext is already false.
                if (isUseMix()) {
                    // Request the data of all.
                    final FollowingMixHotPage followingMixHotPage = dataSource.loadMixHotPage(mLastAuthorId.get(), mLastTagId.get(), mReferer, mReqPageIndex);
                    if (followingMixHotPage != null) {
                        updateReqRelatedParams(mReqPageIndex + 1,
                                followingMixHotPage.hasMore() && followingMixHotPage.getMixCards() != null && !followingMixHotPage.getMixCards().isEmpty());

                        mLastAuthorId.set(followingMixHotPage.getLastAuthorId());
                        mLastTagId.set(followingMixHotPage.getLastTagId());

                        newData.addAll(followingMixHotPage.getMixCards());
                    }
                } else if (FeatureSwitch.isRecommendAuthorStyleB()) {
                    // Loading more data for the case of the scenario of recommending authors.
                    final List<SZSubscriptionAccount> recommendSubscriptions = dataSource.loadRecommendAuthors(mLastAuthorId.get(), mReqPageIndex);
                    updateReqRelatedParams(mReqPageIndex + 1, recommendSubscriptions != null && recommendSubscriptions.size() > 0);
                    mLastAuthorId.set(recommendSubscriptions != null && recommendSubscriptions.size() > 0 ? recommendSubscriptions.get(recommendSubscriptions.size() - 1).getId() : null);

                    final List<SZCard> accountCards = new ArrayList<>();
                    for (int i = 0; recommendSubscriptions != null && !recommendSubscriptions.isEmpty() && i < recommendSubscriptions.size(); i++) {
                        final SZSubscriptionAccount subscription = recommendSubscriptions.get(i);
                        final AccountCard accountCard = new AccountCard(subscription, Style.B, false);
                        accountCards.add(accountCard);
                        appendRecommendAuthor(accountCard);
                    }

                    dataSource.saveCache(CacheModel.Category.RECOMMEND_AUTHOR_LIST, accountCards);
                    newData.addAll(accountCards);
                }
            }
        }

        // An empty result while offline becomes an error with code -1009, so the list reports a
        // failure rather than an empty page.
        if (newData.isEmpty() && !NetUtils.isNetworkAvailable(AppContext.getContext())) {
            throw new MobileClientException(-1009, "no network");
        }

        return newData;
    }

    /**
     * Called when the follow count changes; refreshes now or marks a refresh for the next resume.
     */
    @Override
    public void onChanged(Boolean dataChanged) {
        if (dataChanged == null || !dataChanged) {
            return;
        }

        // The follow status already changed, let's clear the value
        final FragmentActivity activity = ((INestedSubscriptionView) getView()).getFragment().getActivity();
        // Posting false back to the LiveData consumes the change, and the CacheModel flag records
        // it for needRefreshData and onMainTabPageChanged.
        if (activity != null) {
            FollowCountChangeModel.get(activity)
                    .data()
                    .postValue(false);

            CacheModel.get(activity).setFollowCountChanged(true);
        }

        // A resumed, visible page keeps only the CacheModel flag; a hidden or paused page also
        // defers a refresh to onResume.
        if (((INestedSubscriptionView) getView()).getFragment().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)
                && ((INestedSubscriptionView) getView()).isCurrentFragmentVisibleEx()) {
            return;
        }

        mDelayOnResumeRefresh = true;
    }

    private boolean isUseMix() {
        // && binds tighter than ||, so this is (neither style) or dialog enabled. With style A on
        // and the dialog off it is false; with the dialog on it is true in every case.
        return !FeatureSwitch.isRecommendAuthorStyleA() && !FeatureSwitch.isRecommendAuthorStyleB() || FeatureSwitch.isFollowDialogEnabled();
    }

    @Override
    public CommonPageAdapter<SZCard> createAdapterIfNeed(com.bumptech.glide.RequestManager requestManager, final FeedLoader feedLoader) {
        // The parameters are not used; the adapter takes the view's own request manager and
        // impression tracker.
        return new NestedSubscriptionAdapter(((INestedSubscriptionView)getView()).getRequestManagerEx(), ((INestedSubscriptionView)getView()).getImpressionTrackerEx(), getStatsPage());
    }

    private long getPostsLastTimeStamp() {
        // Sends the stored time stamp only for the POSTS category; no category or any other type
        // gives -1.
        if (mResource.get() == null) {
            return -1;
        }
        if (mResource.get().getType() == ResourceType.POSTS) {
            long timeStamp = mPostLastTimeStamp.get();
            return timeStamp;
        } else {
            return -1;
        }

    }

    /**
     * First-load show event under "/x/x". result_status is 1 or 0, and has_follow is added only on
     * success.
     */
    private void reportShowStats(boolean isNetWorkSuccess, boolean hasFollowed) {
        ClickStatsBean bean = new ClickStatsBean(((INestedSubscriptionView)getView()).getContext());
        PveStatsBuilder builder = PveStatsBuilder.of(getPVECur());
        builder.path("/x/x");
        bean.path = builder.build();
        bean.put("result_status", isNetWorkSuccess ? "1" : "0");
        if (isNetWorkSuccess) {
            bean.put("has_follow", hasFollowed ? "1" : "0");
        }
        StatsReporter.reportShow(bean);
    }

    void updateVideoList(BaseRecyclerViewHolder holder, List<SZCard> sinCards) {
        // Stores the cards and holder, then posts one insertion. removeCallbacks first means only
        // the latest cards are inserted when calls come quickly.
        if (mUpdateAction == null) {
            mUpdateAction = new VideoListUpdater(((INestedSubscriptionView)getView()).getRecyclerViewEx(), mHandler);
        }
        mUpdateAction.setCards(sinCards);
        mUpdateAction.setHolder(holder);

        mHandler.removeCallbacks(mUpdateAction);
        mHandler.post(mUpdateAction);
    }

    @Override
    public void attach(T v) {
        // Arguments are read only when a bundle exists; without one the fields keep their
        // defaults.
        super.attach(v);
        Bundle bundle = v.getFragment().getArguments();
        if (bundle != null) {
            mPortal = bundle.getString("portal");
            mReferer = bundle.getString("referrer");
            mPagePosition = bundle.getInt("nv_page_position");
            mCurrentTabName = bundle.getString("main_tab_name");
            isShowProgressbarFirst = bundle.getBoolean("show_progressbar_first", true);
            NaviEntity entity = (NaviEntity)bundle.getSerializable("nv_entity");
            if (entity != null) {
                mCollectValue = entity.getValue();
            }
            if (TextUtils.isEmpty(mReferer)) {
                mReferer = CollectionJsonBuilder.build(mCurrentTabName, mCollectValue);
            }
        }

        // Registered here and unregistered in destroy.
        EventBus.getInstance().register("profile_change", this);

        final Fragment realFragment = v.getFragment();
        final FragmentActivity activity = realFragment.getActivity();
        // The observer is bound to the fragment's lifecycle and calls onChanged with each
        // follow-count change.
        if (activity != null) {
            FollowCountChangeModel.get(activity)
                    .data()
                    .observe(realFragment, this);
        }
    }

    @Override
    public void showFollowProgress(FollowInfo info) {
        // Progress is shown only for the pending batch follow, matched by id.
        if(TextUtils.equals(info.getId(), mBatchFollowId.get())){
            if (mBatchFollowView != null && mBatchFollowView.get() != null) {
                mBatchFollowView.get().showLoading();
            }
        }
    }

    @Override
    public void updateFollowStatus(FollowInfo info, Throwable e) {
        // Unlike showFollowProgress, this does not compare ids. Any successful follow forces the
        // followed accounts to reload and refreshes the list; a failure hides the loading state on
        // the bar.
        if (info.isFollowed()) {
            mIsForcedAccountList.set(true);
            ((INestedSubscriptionView)getView()).scrollToBeginAndRefreshEx();
        } else {
            if (mBatchFollowView != null && mBatchFollowView.get() != null) {
                mBatchFollowView.get().hideLoading();
            }
        }

    }

    /**
     * Offers the follow dialog when it is enabled, not suppressed, and shown fewer than 3 times.
     * It takes up to five recommended authors as style D cards, for example the first 5 of 8.
     */
    private void showFollowDialog(SubscriptionDataSource dataSource) throws MobileClientException {
        if (!FeatureSwitch.isFollowDialogEnabled()) {
            return;
        }
        if (hasShowBatchFollowDialog) {
            return;
        }
        if (getDialogShowCount() >= 3) {
            return;
        }

        final List<SZSubscriptionAccount> recommendSubscriptions = dataSource.loadRecommendAuthors(null, 0);
        final List<AccountCard> accountCards = new ArrayList<>();
        for (int i = 0; recommendSubscriptions != null && !recommendSubscriptions.isEmpty() && i < 5 && i < recommendSubscriptions.size(); i++) {
            final SZSubscriptionAccount subscription = recommendSubscriptions.get(i);
            final AccountCard accountCard = new AccountCard(subscription, Style.D, true);
            accountCards.add(accountCard);
            appendRecommendAuthor(accountCard);
        }

        if (accountCards.size() > 0
                && getView() != null && ((INestedSubscriptionView) getView()).getFragment().getActivity() != null
        ) {
            // Posting hands the dialog task to the handler's looper, and only when there are cards
            // and an activity to show it in.
            getHandler().post(new ShowFollowDialogTask(this, accountCards));
        }

    }

    /**
     * Shows the top loading view in the video container. It is inflated once, added just under the
     * top child when it has no parent, and made visible.
     */
    private void showLoadingView() {
        FrameLayout videoContainer = ((INestedSubscriptionView)getView()).getVideoContainerEx();
        if (videoContainer == null) {
            return;
        }

        if (mTopLoadingView == null) {
            mTopLoadingView = LayoutInflater.from(((INestedSubscriptionView)getView()).getActivity()).inflate(R.layout.nj, videoContainer, false);
        }
        if (mTopLoadingView != null && mTopLoadingView.getParent() == null) {
            int childCount = videoContainer.getChildCount();
            if (childCount > 0) {
                videoContainer.addView(mTopLoadingView, childCount -1);
            } else {
                videoContainer.addView(mTopLoadingView);
            }
        }

        if (mTopLoadingView != null && mTopLoadingView.getVisibility() != View.VISIBLE) {
            mTopLoadingView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Marks author content read up to the page's latest time, or to 0 when the page has no feed
     * cards.
     */
    private void updateAllSubsRead(FollowingCardPage page) {
        if (page == null) {
            return;
        }
        List<SZCard> feeds = page.getFeedCards();
        if (feeds != null && !feeds.isEmpty()) {
            UnreadManager.getInstance().markRead(UnreadManager.Type.Author, page.getLatestTime());
        } else {
            UnreadManager.getInstance().markRead(UnreadManager.Type.Author, 0l);
        }
    }

    /**
     * Update the request related parameters.
     */
    private void updateReqRelatedParams(final int pageIndex, final boolean hasNext) {
        this.mReqPageIndex = pageIndex;
        this.mReqHasNext = hasNext;
    }

    /**
     * Returns every paging and category flag to its first-load state and clears the recommendation
     * selections, as loadRemote does on a refresh with network.
     */
    private void resetAllReqRelatedParams() {
        this.mReqPageIndex = 0;
        this.mReqHasNext = true;

        this.mHasFollowButVideoListEmpty = false;

        this.mLastTagId.set(null);
        this.mLastAuthorId.set(null);
        this.mOnlyLiveAuthor.set(false);
        this.mAccountIdSet.clear();

        resetRecommendAuthorState();

        this.mOnlyRequestVideoList.set(false);
        this.mChangeCategoryIsRequest.set(false);
        this.mPostLastTimeStamp.set(-1);
    }

    /**
     * Resets the activity-scoped recommendation model, when an activity and model exist.
     */
    private void resetRecommendAuthorState() {
        if (((INestedSubscriptionView)getView()).getActivity() == null) {
            return;
        }
        final CheckOrFollowModel model = CheckOrFollowModel.Factory.getInstance(((INestedSubscriptionView)getView()).getActivity());
        if (model == null) {
            return;
        }
        model.reset();
    }

    /**
     * Shows the batch-follow bar while recommended authors are cached, otherwise hides it. It
     * returns early without an activity, a recycler view, a FrameLayout root or a model.
     */
    private void updateBatchFollowView() {
        FragmentActivity activity = ((INestedSubscriptionView)getView()).getActivity();
        if (activity == null) {
            return;
        }

        if (((INestedSubscriptionView)getView()).getRecyclerViewEx() == null) {
            return;
        }

        RecyclerView recyclerView = ((INestedSubscriptionView)getView()).getRecyclerViewEx();
        // Removed first, and added again below only for style B, so repeated refreshes do not
        // stack the listener.
        recyclerView.removeOnScrollListener(mBatchFollowScrollListener);

        View fragmentRealView = ((INestedSubscriptionView) getView()).getFragment().getView();
        if (!(fragmentRealView instanceof FrameLayout)) {
            return;
        }

        FrameLayout contentVG = (FrameLayout)fragmentRealView;
        CheckOrFollowModel model = CheckOrFollowModel.Factory.getInstance(activity);
        if (model == null) {
            return;
        }

        BatchFollowLayout batchFollowLayout = null;
        if (mBatchFollowView != null && mBatchFollowView.get() != null) {
            batchFollowLayout = mBatchFollowView.get();
        } else {
            // After the weak reference is cleared, the bar is looked up again by id so a second
            // one is not added.
            View searchView = contentVG.findViewById(R.id.ats);
            if (searchView instanceof BatchFollowLayout) {
                batchFollowLayout = (BatchFollowLayout) searchView;
                mBatchFollowView = new WeakReference<>(batchFollowLayout);
            }
        }

        boolean isVisible = CacheModel.get(((INestedSubscriptionView) getView()).getActivity()).has(CacheModel.Category.RECOMMEND_AUTHOR_LIST);
        if (isVisible) {
            List<AccountCard> totalData = model.getTotalList();
            if (batchFollowLayout == null) {
                batchFollowLayout = new BatchFollowLayout(((INestedSubscriptionView)getView()).getContext(),
                        FeatureSwitch.isRecommendAuthorStyleA() ? Style.A : Style.B,
                        new BatchFollowActions(this, model));
                int batchFollowHeight = UiUtils.getDimenPixelSize(R.dimen.lg);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, batchFollowHeight);
                lp.gravity = Gravity.BOTTOM;
                batchFollowLayout.setId(R.id.ats);
                contentVG.addView(batchFollowLayout, lp);

                // In style A the list's bottom margin equals the bar's height, so the bar does not
                // cover the last items.
                if (FeatureSwitch.isRecommendAuthorStyleA()) {
                    ViewGroup.LayoutParams layoutParams = ((INestedSubscriptionView)getView()).getRecyclerViewEx().getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams)layoutParams;
                        margin.bottomMargin = batchFollowHeight;
                        recyclerView.setLayoutParams(margin);
                    }
                } else {
                    recyclerView.addOnScrollListener(mBatchFollowScrollListener);
                }
                mBatchFollowView = new WeakReference<>(batchFollowLayout);
            } else {
                // An existing hidden bar is shown again and, in style A, the bottom margin is
                // restored.
                if (batchFollowLayout.getVisibility() != View.VISIBLE) {
                    batchFollowLayout.setVisibility(View.VISIBLE);
                    if (FeatureSwitch.isRecommendAuthorStyleA()) {
                        ViewGroup.LayoutParams layoutParams = ((INestedSubscriptionView)getView()).getRecyclerViewEx().getLayoutParams();
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams)layoutParams;
                            margin.bottomMargin = UiUtils.getDimenPixelSize(R.dimen.lg);
                            recyclerView.setLayoutParams(margin);
                        }
                    }
                }

                if (FeatureSwitch.isRecommendAuthorStyleB()) {
                    recyclerView.addOnScrollListener(mBatchFollowScrollListener);
                }
            }

            // Counts the checked cards: 6 cards with 4 checked give updateBatchFollow(4, 6).
            int totalCount = totalData.size();
            int followedCount = 0;
            for (AccountCard accountCard : totalData) {
                if (accountCard.isChecked()) {
                    followedCount ++;
                }
            }
            // Adding the same observer again with the same owner has no effect in LiveData, so
            // repeated refreshes register it once.
            model.followCountUpdate().observe(((INestedSubscriptionView)getView()).getFragment(), followCountObserver);
            batchFollowLayout.hideLoading();
            batchFollowLayout.updateBatchFollow(followedCount, totalCount);
        } else {
            // When hiding, the observer is removed and a positive bottom margin is reset to 0.
            if (batchFollowLayout != null) {
                if (batchFollowLayout.getVisibility() == View.VISIBLE) {
                    batchFollowLayout.setVisibility(View.GONE);
                    model.followCountUpdate().removeObserver(followCountObserver);
                    // Reset the bottom margin.
                    ViewGroup.LayoutParams layoutParams = ((INestedSubscriptionView)getView()).getRecyclerViewEx().getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams)layoutParams;
                        if (margin.bottomMargin > 0) {
                            margin.bottomMargin = 0;
                            recyclerView.setLayoutParams(margin);
                        }
                    }
                }
            }
        }
    }

    /**
     * Index of the first feed card after the header cards: followed accounts and hashtags both
     * cached give 2, one of them gives 1, and neither gives 0.
     */
    private static int getNormalItemStartPosition(final FragmentActivity activity) {
        final CacheModel cacheModel = CacheModel.get(activity);
        if (cacheModel.has(CacheModel.Category.FOLLOWED_ACCOUNT_LIST) && cacheModel.has(CacheModel.Category.FOLLOWED_HASHTAG_LIST)) {
            return 2;
        } else if (cacheModel.has(CacheModel.Category.FOLLOWED_ACCOUNT_LIST) || cacheModel.has(CacheModel.Category.FOLLOWED_HASHTAG_LIST)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Extra top padding for the first card; 0 here, and subclasses may override it.
     */
    protected int getFirstItemPaddingTop() {
        return 0;
    }

    /**
     * Notifies the adapter that the checked state of the recommended accounts changed.
     */
    private static class SelectionNotifier implements Runnable {

        /**
         * Handler used for retries while the list is computing its layout.
         */
        private final Handler handler;
        private final RecyclerView recyclerView;
        /**
         * Payload flag sent with the change notification: 1 when selected, 0 when not.
         */
        private boolean selected = false;

        public SelectionNotifier(final Handler handler, final RecyclerView recyclerView) {
            this.handler = handler;
            this.recyclerView = recyclerView;
        }

        public void setSelected(final boolean selected) {
            this.selected = selected;
        }

        /**
         * Notifies the feed items that the checked state changed. It skips a missing or detached
         * list and adapters of other types, and retries every 10 ms while layout is being
         * computed.
         */
        @Override
        public void run() {
            if (recyclerView == null) {
                return;
            }

            if (!ViewCompat.isAttachedToWindow(recyclerView)) {
                return;
            }

            final RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (!(adapter instanceof CommonPageAdapter)) {
                return;
            }

            final CommonPageAdapter rawAdapter = (CommonPageAdapter) adapter;
            // The list's context is expected to lead to a FragmentActivity, which
            // getNormalItemStartPosition uses to read the cache.
            final FragmentActivity activity = (FragmentActivity) Utils.getActivity(recyclerView.getContext());
            if (!recyclerView.isComputingLayout()) {
                // Covers the feed items from after the headers through the basic item count, with
                // the payload so holders can update only the checkbox.
                rawAdapter.notifyItemRangeChanged(getNormalItemStartPosition(activity), rawAdapter.getBasicItemCount(), selected ? 1 : 0);
            } else {
                handler.postDelayed(this, 10);
            }
        }
    }

    static class VideoListUpdater implements Runnable {
        /**
         * Holds the list weakly, so a posted update does not keep a destroyed list alive.
         */
        private final WeakReference<RecyclerView> recyclerRef;
        private final Handler handler;
        private List<SZCard> cards;
        /**
         * Weak holder reference; setHolder must be called before the runnable runs, as
         * updateVideoList does.
         */
        private WeakReference<BaseRecyclerViewHolder> holderRef;

        public VideoListUpdater(final RecyclerView recyclerRef, final Handler handler) {
            this.recyclerRef = new WeakReference<>(recyclerRef);
            this.handler = handler;
        }

        public void setHolder(final BaseRecyclerViewHolder holder) {
            holderRef = new WeakReference<>(holder);
        }

        /**
         * Inserts the stored cards just after the holder's item. It skips missing cards, list or
         * holder, and retries every 10 ms during layout.
         */
        @Override
        public void run() {
            if (cards == null) {
                return;
            }

            final RecyclerView recyclerView = recyclerRef.get();
            if (recyclerView == null) {
                return;
            }

            final BaseRecyclerViewHolder holder = holderRef.get();
            if (holder == null) {
                return;
            }

            final RecyclerView realView = recyclerView;
            if (realView.isComputingLayout()) {
                handler.postDelayed(this, 10);
            } else {
                if (realView.getAdapter() instanceof SubsFeedAdapter) {
                    SubsFeedAdapter rawAdapter = (SubsFeedAdapter) realView.getAdapter();
                    int adapterPosition = holder.getAdapterPosition();
                    // Inserts after the holder's basic position; a holder at basic position 4 puts
                    // the cards at 5.
                    rawAdapter.insertDataAndNotify(rawAdapter.getBasicPosition(adapterPosition) + 1, cards);
                    // The fade is started after the insert is notified, so it applies to the
                    // inserted items.
                    TransitionManager.beginDelayedTransition(realView, new Fade(Fade.IN));
                }
            }
        }

        public void setCards(final List<SZCard> cards) {
            this.cards = cards;
        }
    }
}
