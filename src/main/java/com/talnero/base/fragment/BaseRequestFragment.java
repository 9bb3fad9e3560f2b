package com.talnero.base.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.talnero.base.activity.BaseActivity;
import com.talnero.base.event.IEventData;
import com.talnero.base.util.LazyViewInflater;
import com.talnero.base.util.NetworkStatusCard;
import com.talnero.core.net.NetUtils;
import com.talnero.stats.StatsInfo;

import funu.BaseView;
import funu.TaskExecutor;

import video.watchit.R;

/**
 * A page that shows the result of one request: the local copy first when loadLocal() has one,
 * then loadNet() on a background thread, with a loading view while it runs, the error view when
 * it fails and the empty view when nothing came. A network load whose param is empty is a
 * refresh; any other param asks for more after what is shown.
 */
public abstract class BaseRequestFragment<T> extends BaseFragment implements BaseView, NetworkStatusCard.CardCallback {
    protected Context mContext;
    private LazyViewInflater mLoadingView;
    private NetworkStatusCard mErrorView;
    private LazyViewInflater mEmptyView;
    private boolean mLoading;
    private boolean mRefresh;
    private boolean mRefreshRetry;
    private BroadcastReceiver mNetworkReceiver;
    private TaskExecutor.Task mLocalTask;
    private TaskExecutor.Task mNetTask;

    public abstract T loadLocal() throws Exception;

    public abstract T loadNet(String param) throws Exception;

    @Override
    protected int getContentViewLayout() {
        return R.layout.base_request_fragment;
    }

    /** The page's own layout, put into the base layout's request stub; 0 for none. */
    protected int getRequestLayout() {
        return 0;
    }

    protected int getLoadingViewStubId() {
        return R.id.base_loading_stub;
    }

    protected int getLoadingLayoutId() {
        return R.layout.base_loading_view;
    }

    protected int getErrorViewStubId() {
        return R.id.base_error_stub;
    }

    protected int getErrorLayoutId() {
        return R.layout.base_error_view;
    }

    protected int getEmptyViewStubId() {
        return R.id.base_empty_stub;
    }

    protected int getEmptyLayoutId() {
        return R.layout.base_empty_view;
    }

    /**
     * Settings of the error view: unset values keep the defaults, and the close button shows.
     * Pages may change the returned settings (SubsFeedFragment sets its card background).
     */
    protected NetworkStatusCard.ErrorConfig getErrorConfig() {
        return new NetworkStatusCard.ErrorConfig().setCloseable(true);
    }

    /** Text under the loading view's progress; null shows none. */
    protected String getLoadingText() {
        return getString(R.string.base_loading);
    }

    /** True when the page hides the loading view itself once its response is shown. */
    protected boolean isDelayProgressBarGone() {
        return false;
    }

    protected boolean shouldShowProgressBar() {
        return true;
    }

    protected boolean shouldLoadDataForFirstEnter() {
        return true;
    }

    protected String getPVEPage() {
        return "";
    }

    protected String getStatsPage() {
        return "";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The request layout is in place before the presenter's onViewCreated binds its views.
        View stub = view.findViewById(R.id.base_request_stub);
        if (stub instanceof ViewStub && getRequestLayout() > 0) {
            ((ViewStub) stub).setLayoutResource(getRequestLayout());
            ((ViewStub) stub).inflate();
        }
        super.onViewCreated(view, savedInstanceState);
        mLoadingView = new LazyViewInflater(view, getLoadingViewStubId(), getLoadingLayoutId(), this::onLoadingViewInflated);
        mErrorView = new NetworkStatusCard(view, getErrorViewStubId(), getErrorLayoutId(), this, getErrorConfig());
        mEmptyView = new LazyViewInflater(view, getEmptyViewStubId(), getEmptyLayoutId(), this::initEmptyView);
        initView(view);
        afterViewCreated();
        registerNetworkReceiver();
        if (shouldLoadDataForFirstEnter()) {
            loadDataForFirstTime();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean changed = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (changed) {
            onUserVisibleHintChanged(isVisibleToUser);
        }
    }

    protected void onUserVisibleHintChanged(boolean isVisibleToUser) {
    }

    protected void initView(View contentView) {
    }

    protected void afterViewCreated() {
    }

    protected void initEmptyView(View view) {
    }

    /** The loading view's top margin: a page whose list sits under a header moves it up. */
    protected int getLoadingMarginTop() {
        return 0;
    }

    private void onLoadingViewInflated(View view) {
        if (getLoadingMarginTop() != 0 && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = getLoadingMarginTop();
        }
        TextView text = view.findViewById(R.id.base_loading_text);
        String loadingText = getLoadingText();
        if (text != null) {
            text.setText(loadingText);
            text.setVisibility(TextUtils.isEmpty(loadingText) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        if (mNetworkReceiver != null) {
            mContext.unregisterReceiver(mNetworkReceiver);
            mNetworkReceiver = null;
        }
        super.onDestroyView();
    }

    protected void showProgressBar(boolean isShow) {
        if (mLoadingView != null) {
            mLoadingView.setVisible(isShow);
        }
    }

    protected void showErrorView(boolean isShow) {
        if (mErrorView != null) {
            mErrorView.setVisible(isShow);
        }
    }

    protected void showEmptyView(boolean isShow) {
        if (mEmptyView != null) {
            mEmptyView.setVisible(isShow);
        }
    }

    public boolean isErrorViewShowing() {
        return mErrorView != null && mErrorView.isVisible();
    }

    public boolean isLoading() {
        return mLoading;
    }

    /** Whether the running (or last) network load is a refresh. */
    public boolean isRefresh() {
        return mRefresh;
    }

    /** Whether the running refresh was asked for from the error view. */
    public boolean isRefreshRetry() {
        return mRefreshRetry;
    }

    /** Shows the local copy, if any, then loads the first page from the network. */
    protected void loadDataForFirstTime() {
        if (shouldShowProgressBar()) {
            showProgressBar(true);
        }
        mLocalTask = new TaskExecutor.Task("load_local") {
            private T mLocal;

            @Override
            public void execute() throws Exception {
                mLocal = loadLocal();
            }

            @Override
            public void callback(Exception e) {
                if (!isAdded() || !isViewCreated()) {
                    return;
                }
                if (mLocal != null) {
                    onLocalResponse(mLocal);
                }
                loadNetDataForFirstPage(mLocal != null);
            }
        };
        TaskExecutor.execute(mLocalTask);
    }

    protected void onLocalResponse(T data) {
        onResponse(true, false, processData(true, false, data));
    }

    protected void loadNetDataForFirstPage(boolean firstPageCacheShowed) {
        if (!firstPageCacheShowed || shouldLoadNetForFirstPage()) {
            loadNetData(null);
        }
    }

    /** Whether the first page still comes from the network after a local copy was shown. */
    protected boolean shouldLoadNetForFirstPage() {
        return true;
    }

    /** The error view's retry: hides it and loads the first page again. */
    protected void loadNetDataForRetryClick() {
        showErrorView(false);
        showProgressBar(true);
        mRefreshRetry = true;
        loadNetData(null);
    }

    /**
     * Starts a network load unless one is running; an empty param is a refresh. Returns whether
     * a load started.
     */
    public boolean loadNetData(final String param) {
        if (mLoading) {
            return false;
        }
        mLoading = true;
        final boolean isRefresh = TextUtils.isEmpty(param);
        mRefresh = isRefresh;
        mNetTask = new TaskExecutor.Task("load_net") {
            private T mResult;

            @Override
            public void execute() throws Exception {
                mResult = loadNet(param);
            }

            @Override
            public void callback(Exception e) {
                mLoading = false;
                if (!isAdded() || !isViewCreated()) {
                    mRefreshRetry = false;
                    return;
                }
                if (e != null) {
                    onNetError(isRefresh, e);
                } else {
                    onNetResponse(isRefresh, processData(isRefresh, true, mResult));
                }
                mRefreshRetry = false;
            }
        };
        TaskExecutor.execute(mNetTask);
        return true;
    }

    /**
     * Drops the loads still running: their results are not shown, and a new load may start at
     * once.
     */
    protected void clearAllRequestTask() {
        if (mLocalTask != null) {
            mLocalTask.cancel();
        }
        if (mNetTask != null) {
            mNetTask.cancel();
        }
        mLoading = false;
    }

    public T processData(boolean isRefresh, boolean isFromNet, T data) {
        return data;
    }

    public void onNetResponse(boolean isRefresh, T data) {
        onResponse(isRefresh, true, data);
    }

    protected void onResponse(boolean isRefresh, boolean isFromNet, T data) {
        if (!isDelayProgressBarGone()) {
            showProgressBar(false);
        }
        showErrorView(false);
    }

    public void onNetError(boolean isRefresh, Throwable e) {
        showProgressBar(false);
        showErrorView(true);
    }

    public StatsInfo.LoadResult getNetErrorLoadResult(Throwable e) {
        return NetUtils.isNetworkAvailable(mContext) ? StatsInfo.LoadResult.FAILED : StatsInfo.LoadResult.FAILED_NO_NETWORK;
    }

    /** After the network comes back, a page that shows its error view loads again. */
    protected boolean shouldReloadForConnected() {
        return isErrorViewShowing() && !isLoading();
    }

    protected void onNetworkChanged(boolean connected, boolean wifi) {
        if (connected && shouldReloadForConnected()) {
            loadNetDataForRetryClick();
        }
    }

    private void registerNetworkReceiver() {
        mNetworkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (isInitialStickyBroadcast()) {
                    return;
                }
                Pair<Boolean, Boolean> state = NetUtils.getConnectedState(context);
                onNetworkChanged(state.first || state.second, state.second);
            }
        };
        mContext.registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onInflated(View view) {
    }

    @Override
    public void onOfflineBound() {
    }

    @Override
    public void onOnlineBound() {
    }

    @Override
    public void onRetryClick() {
        loadNetDataForRetryClick();
    }

    /** The error view's button while no network is up: the system's network settings. */
    @Override
    public void onSettingsClick() {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
