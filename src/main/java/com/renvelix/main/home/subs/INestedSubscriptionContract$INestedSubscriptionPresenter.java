/*
 * Presenter contract for the nested subscription feed. It loads cards from cache or the network,
 * and tracks paging through the last id and hasMore. It also post-processes each page and reacts
 * to tab changes. As an Observer of Boolean it can also be registered on LiveData.
 */
package com.renvelix.main.home.subs;

import androidx.lifecycle.Observer;

import com.talnero.entity.card.SZCard;
import com.talnero.net.rmframework.client.MobileClientException;

import funu.FeedFragmentView;

import java.util.List;

public interface INestedSubscriptionContract$INestedSubscriptionPresenter extends FeedFragmentView, Observer<Boolean> {
    String getLastId();

    String getModulePrefix();

    boolean hasMore();

    List<SZCard> loadCache();

    List<SZCard> loadRemote(boolean isRefresh) throws MobileClientException;

    boolean needRefreshData();

    void onMainTabPageChanged(String tabName);

    void onResponse(boolean isRefresh, boolean isFirstPage, List<SZCard> list);

    /**
     * isBackPressedRefresh lets the implementation handle a refresh started by the back-press path
     * differently from an ordinary refresh.
     */
    List<SZCard> processData(boolean isRefresh, boolean isFirstPage, List<SZCard> list, boolean isBackPressedRefresh);

    boolean shouldShowProgressBar();

    boolean showFooter();
}
