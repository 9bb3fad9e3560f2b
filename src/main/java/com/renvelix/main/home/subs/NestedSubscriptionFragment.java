/*
 * Fragment that shows the subscription card feed inside a parent container and hands most of its
 * decisions to NestedSubscriptionPresenter. The base list fragment calls loadLocal and loadNet,
 * which go to the presenter's loadCache and loadRemote. Each page then passes through the
 * presenter's processData and onResponse before the base class handles it. A parent implementing
 * NestedContainerContract is told when a first-page load starts, when it succeeds and when a
 * refresh fails. mIsRefreshTriggeredBackPressed is set when event 607 starts a refresh. It changes
 * the stats load portal and the presenter's processing until that refresh's response or error
 * clears it.
 */
package com.renvelix.main.home.subs;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.renvelix.main.home.subs.model.CacheModel;
import com.renvelix.main.home.subs.presenter.NestedSubscriptionPresenter;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.event.IEventData;
import com.talnero.base.fragment.BaseCardListFragment;
import com.talnero.base.fragment.LoadPortal;
import com.talnero.base.widget.pulltorefresh.ActionPullToRefreshRecyclerView;
import com.talnero.common.widget.NestScrollFixPull2Refresh;
import com.talnero.core.lang.AppContext;
import com.talnero.core.net.NetUtils;
import com.talnero.entity.card.SZCard;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.stats.LoadResultStats;

import funu.FeedLoader;
import funu.TabNameProvider;

import java.util.List;

import video.watchit.R;

public class NestedSubscriptionFragment extends BaseCardListFragment implements INestedSubscriptionView {
    /**
     * Read from the "main_tab_name" argument and compared with the provider's current main tab;
     * when it was never set, isCurrentBottomTab can never be true.
     */
    private String mBottomTabName;
    /**
     * Set only by loadNetForBackRefresh. It is read by getNetLoadPortal and processData, and
     * cleared when a refresh finishes through onNetResponse or onNetError.
     */
    private boolean mIsRefreshTriggeredBackPressed;
    /**
     * Assigned in onCreate only when the parent fragment implements the contract; stays null
     * otherwise, and every use checks for that.
     */
    private NestedContainerContract mNestedContainerContract;
    /**
     * Created in onPresenterCreate; createAdapter, getPVEPage, getStatsPage, onBackPressed,
     * loadLocal, loadNet and processData use it without a null check, so they need that call to
     * have happened first.
     */
    private NestedSubscriptionPresenter mPresenter;
    private String mTopTabName;

    /**
     * Returns true when the event is consumed. A load already in progress consumes it with no
     * further action. No data, no recycler view, a layout pass in progress or no connection leave
     * it unconsumed. Otherwise a back-press refresh starts and the event is consumed.
     */
    private boolean handleHomeBackPressedToExit() {
        if (isLoading()) {
            return true;
        }
        if (getAdapter() == null || getAdapter().isEmpty() || getRecyclerView() == null || getRecyclerView().isComputingLayout()) {
            return false;
        }
        Pair<Boolean, Boolean> isNetworkConnected = NetUtils.checkConnected(AppContext.get());
        // Only when both flags of the pair are false is the event passed on; either flag being
        // true lets the refresh go ahead.
        if (!isNetworkConnected.first.booleanValue() && !isNetworkConnected.second.booleanValue()) {
            return false;
        }
        loadNetForBackRefresh();
        return true;
    }

    /**
     * An empty top tab name counts as a match, so a page with no top tab depends only on the
     * bottom tab check.
     */
    private boolean isCurrentTopTab() {
        if (TextUtils.isEmpty(this.mTopTabName)) {
            return true;
        }
        return TabNameProvider.getCurrentTopTabName().equals(this.mTopTabName);
    }

    private void loadNetForBackRefresh() {
        // The flag must be set before the scroll starts the refresh, because getNetLoadPortal and
        // processData read it while that refresh runs.
        this.mIsRefreshTriggeredBackPressed = true;
        scrollToBeginAndRefresh();
    }

    /**
     * Applies the plain colour only when the activity's CacheModel is empty; with cached cards
     * present, the current background is left as is.
     */
    private void setBackgroundWhenException() {
        if (getActivity() != null && getView() != null && CacheModel.get(getActivity()).isEmpty() && getContext() != null && getView() != null) {
            ViewCompat.setBackground(getView(), ContextCompat.getDrawable(getContext(), R.color.u9));
        }
    }

    /**
     * Called from updateAdapterData when a refresh brings a non-empty list, replacing the colour
     * set by setBackgroundWhenException.
     */
    private void setBackgroundWhenNoEmpty() {
        if (getContext() != null && getView() != null) {
            ViewCompat.setBackground(getView(), ContextCompat.getDrawable(getContext(), R.drawable.jf));
        }
    }

    /**
     * Reports nothing when the presenter or its module prefix is null; otherwise the result is
     * recorded for the stats page under the fixed area "mainarea".
     */
    private void statsLoadResult(String loadResult, int error, String errorMsg, LoadPortal portal) {
        NestedSubscriptionPresenter presenter = this.mPresenter;
        if (presenter != null) {
            String modelPrefix = presenter.getModulePrefix();
            if (modelPrefix != null) {
                LoadResultStats.collectLoadResult(modelPrefix, portal, loadResult, error, errorMsg, getStatsPage(), "mainarea");
            }
        }
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        if (getRefreshLayout() != null) {
            getRefreshLayout().setPullBackground(AppContext.get().getResources().getColor(R.color.u9));
        }
    }

    @Override
    protected CommonPageAdapter<SZCard> createAdapter() {
        return this.mPresenter.getAdapter();
    }

    @Override
    public FeedLoader getImpressionTrackerEx() {
        return getImpressionTracker();
    }

    @Override
    protected String getLastId() {
        NestedSubscriptionPresenter nestedSubscriptionPresenter = this.mPresenter;
        if (nestedSubscriptionPresenter != null) {
            return nestedSubscriptionPresenter.getLastId();
        }
        return null;
    }

    @Override
    protected LoadPortal getNetLoadPortal(boolean isRefresh) {
        // Only a refresh started by the back-press path reports LOAD_BACK_PRESSED; load-more
        // requests and ordinary refreshes use the base portal.
        if (!isRefresh || !this.mIsRefreshTriggeredBackPressed) {
            return super.getNetLoadPortal(isRefresh);
        }
        return LoadPortal.LOAD_BACK_PRESSED;
    }

    @Override
    protected String getPVEPage() {
        return this.mPresenter.getPVEPage();
    }

    @Override
    public RecyclerView getRecyclerViewEx() {
        return getRecyclerView();
    }

    @Override
    public RequestManager getRequestManagerEx() {
        return getRequestManager();
    }

    @Override
    protected String getStatsPage() {
        return this.mPresenter.getStatsPage();
    }

    @Override
    protected boolean hasMore() {
        NestedSubscriptionPresenter nestedSubscriptionPresenter = this.mPresenter;
        return nestedSubscriptionPresenter != null && nestedSubscriptionPresenter.hasMore();
    }

    @Override
    protected void initEmptyView(View v) {
        super.initEmptyView(v);
        if (v != null) {
            View emptyTextView = v.findViewById(R.id.amr);
            if (emptyTextView instanceof TextView) {
                ((TextView) emptyTextView).setText(R.string.rc);
            }
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        if (this.mSwipeRefreshLayout != null) {
            this.mSwipeRefreshLayout.setPullBackground(getResources().getColor(R.color.u9));
        }
    }

    protected boolean isCurrentBottomTab() {
        // equals is called on the provider's name, so a null mBottomTabName yields false rather
        // than throwing.
        return TabNameProvider.getCurrentMainTabName().equals(this.mBottomTabName);
    }

    @Override
    public boolean isCurrentFragmentVisibleEx() {
        // All four checks must hold, so a page is visible only when it is shown, in the current
        // bottom tab and in the current top tab.
        return getUserVisibleHint() && isVisible() && isCurrentBottomTab() && isCurrentTopTab();
    }

    @Override
    public boolean isEventTarget(int eventType, IEventData data) {
        // Events 607 and 9 target this fragment only while it is fully visible, so among several
        // nested pages only the one on screen reacts.
        if (eventType == 607 || eventType == 9) {
            return isCurrentFragmentVisibleEx();
        }
        return super.isEventTarget(eventType, data);
    }

    @Override
    protected boolean isNeedRefresh() {
        NestedSubscriptionPresenter nestedSubscriptionPresenter = this.mPresenter;
        return nestedSubscriptionPresenter != null && nestedSubscriptionPresenter.needRefreshData();
    }

    @Override
    public boolean loadNetData(String lastId) {
        NestedContainerContract nestedContainerContract;
        // An empty or null lastId marks a first-page load, the same test loadNet uses for
        // isRefresh; the parent is told about the start before the base class begins loading.
        if (TextUtils.isEmpty(lastId) && (nestedContainerContract = this.mNestedContainerContract) != null) {
            nestedContainerContract.notifyNaviPageRefreshStart();
        }
        return super.loadNetData(lastId);
    }

    @Override
    protected boolean onBackPressed() {
        return this.mPresenter.handleBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments this returns right after super.onCreate, so tab names and the parent
        // container stay unset.
        Bundle arguments = getArguments();
        if (arguments == null) {
            super.onCreate(savedInstanceState);
            return;
        }
        this.mBottomTabName = arguments.getString("main_tab_name");
        this.mTopTabName = arguments.getString("key_top_tab_name");
        super.onCreate(savedInstanceState);
        if (getParentFragment() instanceof NestedContainerContract) {
            this.mNestedContainerContract = (NestedContainerContract) getParentFragment();
        }
    }

    @Override
    public boolean onEvent(int eventType, IEventData data) {
        // Event 607 is consumed or passed on according to handleHomeBackPressedToExit; all other
        // events go to the base class.
        if (eventType != 607) {
            return super.onEvent(eventType, data);
        }
        return handleHomeBackPressedToExit();
    }

    @Override
    public void onMainTabPageChanged(String currentTabName) {
        super.onMainTabPageChanged(currentTabName);
        NestedSubscriptionPresenter nestedSubscriptionPresenter = this.mPresenter;
        if (nestedSubscriptionPresenter != null) {
            nestedSubscriptionPresenter.onMainTabPageChanged(currentTabName);
        }
    }

    @Override
    public void onNetError(boolean isRefresh, Throwable error) {
        // The portal is read before base handling and before the flag is cleared below, so the
        // stats describe the portal the failed request actually used.
        LoadPortal netLoadPortal = getNetLoadPortal(isRefresh);
        super.onNetError(isRefresh, error);
        // Stays -1 for any error that is not a MobileClientException, for example a plain
        // IOException.
        int errorCode = -1;
        if (error instanceof MobileClientException) {
            errorCode = ((MobileClientException) error).error;
        }
        statsLoadResult(getNetErrorLoadResult(error).getValue(), errorCode, error.getMessage(), netLoadPortal);
        // Only refresh failures clear the back-press flag and report failure to the parent; a
        // failed load-more changes neither.
        if (isRefresh) {
            this.mIsRefreshTriggeredBackPressed = false;
            NestedContainerContract nestedContainerContract = this.mNestedContainerContract;
            if (nestedContainerContract != null) {
                nestedContainerContract.notifyNaviPageRefreshFinish(false, true);
            }
        }
    }

    @Override
    public void onSameTabSelected() {
        NestedContainerContract nestedContainerContract = this.mNestedContainerContract;
        // When the parent is also Pull2RefreshAcceptable and accepts an extra action, the default
        // same-tab handling is deferred to SameTabSelectedRunnable and runs when the parent
        // invokes it. Otherwise it runs immediately.
        if ((nestedContainerContract instanceof NestScrollFixPull2Refresh.Pull2RefreshAcceptable) && ((NestScrollFixPull2Refresh.Pull2RefreshAcceptable) nestedContainerContract).extraActionAcceptable()) {
            ((NestScrollFixPull2Refresh.Pull2RefreshAcceptable) this.mNestedContainerContract).doExtraAction(new SameTabSelectedRunnable(this));
        } else {
            super.onSameTabSelected();
        }
    }

    @Override
    protected void onUserVisibleHintChanged(boolean isVisibleToUser) {
        super.onUserVisibleHintChanged(isVisibleToUser);
        // Channel-tab stats are sent only when the page turns visible after its view exists, not
        // when it is hidden.
        if (isViewCreated() && isVisibleToUser && this.mPresenter != null) {
            this.mPresenter.statsChannelTabShow();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActionPullToRefreshRecyclerView refreshLayout = getRefreshLayout();
        // Hands the parent to the refresh layout as its Pull2RefreshAcceptable, but only when both
        // the layout and the parent have the nested-scroll types.
        if (refreshLayout instanceof NestScrollFixPull2Refresh && getParentFragment() instanceof NestScrollFixPull2Refresh.Pull2RefreshAcceptable) {
            ((NestScrollFixPull2Refresh) refreshLayout).setPull2RefreshAcceptable((NestScrollFixPull2Refresh.Pull2RefreshAcceptable) getParentFragment());
        }
    }

    @Override
    public void scrollToBeginAndRefreshEx() {
        scrollToBeginAndRefresh();
    }

    @Override
    protected boolean shouldShowProgressBar() {
        NestedSubscriptionPresenter nestedSubscriptionPresenter = this.mPresenter;
        return nestedSubscriptionPresenter != null && nestedSubscriptionPresenter.shouldShowProgressBar();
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
    protected boolean showFooter() {
        NestedSubscriptionPresenter nestedSubscriptionPresenter = this.mPresenter;
        return nestedSubscriptionPresenter != null && nestedSubscriptionPresenter.showFooter();
    }

    @Override
    protected boolean checkNeedUpdateAdapter(boolean isRefresh, boolean isFirstPage, List<SZCard> list) {
        // The first page always updates the adapter, bypassing the base class's check; later pages
        // still go through it.
        if (isFirstPage) {
            return true;
        }
        return super.checkNeedUpdateAdapter(isRefresh, isFirstPage, list);
    }

    @Override
    public List<SZCard> loadLocal() throws Exception {
        return this.mPresenter.loadCache();
    }

    @Override
    public List<SZCard> loadNet(String lastId) throws Exception {
        // An empty or null lastId asks the presenter for a refresh: "" gives loadRemote(true),
        // while a non-empty id such as "abc" gives loadRemote(false) for the next page.
        return this.mPresenter.loadRemote(TextUtils.isEmpty(lastId));
    }

    @Override
    public void onNetResponse(boolean isRefresh, List<SZCard> list) {
        // Captured before base handling and before the flag reset below, for the same reason as in
        // onNetError.
        LoadPortal netLoadPortal = getNetLoadPortal(isRefresh);
        super.onNetResponse(isRefresh, list);
        statsLoadResult(getNetSuccessLoadResult(list), 0, null, netLoadPortal);
        // Only a refresh clears the back-press flag; the presenter's onAfterNetResponse runs after
        // base handling and stats, with the same list.
        if (isRefresh && this.mIsRefreshTriggeredBackPressed) {
            this.mIsRefreshTriggeredBackPressed = false;
        }
        NestedSubscriptionPresenter nestedSubscriptionPresenter = this.mPresenter;
        if (nestedSubscriptionPresenter != null) {
            nestedSubscriptionPresenter.onAfterNetResponse(isRefresh, list);
        }
    }

    @Override
    public NestedSubscriptionPresenter onPresenterCreate() {
        // Defaults to 0 when there are no arguments or no "source" key, and is handed to the
        // presenter's constructor.
        int cacheSource = 0;
        if (getArguments() != null) {
            cacheSource = getArguments().getInt("source", 0);
        }
        this.mPresenter = new NestedSubscriptionPresenter<>(this, cacheSource);
        return this.mPresenter;
    }

    @Override
    protected void onResponse(boolean isRefresh, boolean isFirstPage, List<SZCard> list) {
        // The presenter sees the page first, then the base class. Finally the parent is told of
        // success, which happens only for the first page.
        NestedSubscriptionPresenter nestedSubscriptionPresenter = this.mPresenter;
        if (nestedSubscriptionPresenter != null) {
            nestedSubscriptionPresenter.onResponse(isRefresh, isFirstPage, list);
        }
        super.onResponse(isRefresh, isFirstPage, list);
        if (isFirstPage && this.mNestedContainerContract != null) {
            this.mNestedContainerContract.notifyNaviPageRefreshFinish(true, true);
        }
    }

    @Override
    public List<SZCard> processData(boolean isRefresh, boolean isFirstPage, List<SZCard> list) {
        // The presenter processes the list first, using the back-press flag as it stands during
        // this load, and its output becomes the input to the base class's processData.
        return super.processData(isRefresh, isFirstPage, this.mPresenter.processData(isRefresh, isFirstPage, list, this.mIsRefreshTriggeredBackPressed));
    }

    @Override
    protected void updateAdapterData(CommonPageAdapter<SZCard> adapter, List<SZCard> list, boolean isRefresh, boolean isFirstPage) {
        // A refresh that returns at least one card restores the normal background before the
        // adapter is updated; an empty or null refresh leaves it unchanged.
        if (isRefresh && list != null && list.size() > 0) {
            setBackgroundWhenNoEmpty();
        }
        super.updateAdapterData(adapter, list, isRefresh, isFirstPage);
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.s2;
    }

    @Override
    protected String getLoadingText() {
        return null;
    }

    @Override
    protected boolean needSetListIndex() {
        return false;
    }

    @Override
    public void pausePlayVideo() {
    }

    @Override
    public void resumePlayVideo() {
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public FrameLayout getVideoContainerEx() {
        return null;
    }

    // Runs the default same-tab handling once the container's extra action has finished.
    void invokeSuperOnSameTabSelected() {
        super.onSameTabSelected();
    }
}
