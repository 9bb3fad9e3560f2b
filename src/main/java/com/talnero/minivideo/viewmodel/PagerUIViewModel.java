/*
 * Groups the pager screen's UI signals as LiveData so that observers sharing this ViewModel see
 * the same values. Each LiveData is built lazily by a factory singleton on the first call to its
 * getter, and that same instance is returned on every later call. A plain int holds the selected
 * home tab index outside LiveData.
 */
package com.talnero.minivideo.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PagerUIViewModel extends ViewModel {
    /**
     * Each delegate's getValue runs its factory once, so posting to the returned LiveData and
     * observing it reach the same object; the getters cast the untyped Lazy result to
     * MutableLiveData.
     */
    private final Lazy tabVisibility$delegate = LazyKt.lazy(TabVisibilityFactory.INSTANCE);
    private final Lazy homeTabVisibility$delegate = LazyKt.lazy(HomeTabVisibilityFactory.INSTANCE);
    private final Lazy homeBottomTabChange$delegate = LazyKt.lazy(HomeBottomTabChangeFactory.INSTANCE);
    private final Lazy trendingRotateEnable$delegate = LazyKt.lazy(TrendingRotateEnableFactory.INSTANCE);
    private final Lazy tabChangeEnable$delegate = LazyKt.lazy(TabChangeEnableFactory.INSTANCE);
    private final Lazy onPageScroll$delegate = LazyKt.lazy(OnPageScrollFactory.INSTANCE);
    /**
     * -1 means no home tab has been selected yet; the value is not observable, so readers must
     * read it when they need it.
     */
    private int homeTabSelectIndex = -1;

    public final int getHomeTabSelectIndex() {
        return this.homeTabSelectIndex;
    }

    public final void setHomeTabSelectIndex(int i) {
        this.homeTabSelectIndex = i;
    }

    public final MutableLiveData<Float> getHomeBottomTabChange() {
        return (MutableLiveData) this.homeBottomTabChange$delegate.getValue();
    }

    public final MutableLiveData<Boolean> getHomeTabVisibility() {
        return (MutableLiveData) this.homeTabVisibility$delegate.getValue();
    }

    public final MutableLiveData<Boolean> getOnPageScroll() {
        return (MutableLiveData) this.onPageScroll$delegate.getValue();
    }

    public final MutableLiveData<Boolean> getTabChangeEnable() {
        return (MutableLiveData) this.tabChangeEnable$delegate.getValue();
    }

    public final MutableLiveData<Boolean> getTabVisibility() {
        return (MutableLiveData) this.tabVisibility$delegate.getValue();
    }

    public final MutableLiveData<Boolean> getTrendingRotateEnable() {
        return (MutableLiveData) this.trendingRotateEnable$delegate.getValue();
    }
}
