/*
 * Contract for a holder that binds one item of type T to a page view and receives that page's
 * lifecycle, selection, scroll, login and back-press events, plus player events through the
 * interface it extends.
 */
package com.talnero.minivideo.adapter.base;

import android.view.View;

import funu.AbstractStatsHolder;
import funu.PlayerListener;

public interface ItemHolder<T> extends PlayerListener {
    void bindData(T itemData);
    void onVisible();
    void setPageVisible(boolean visible);

    void reset();
    void onSelectedChanged(boolean isSelected);
    void onScrollStateChanged(boolean isScrolling);
    void onDetach();
    View getItemView2();

    boolean isAutoPlay();
    AbstractStatsHolder getStatsHolder();
    boolean handleBackPressed();

    void onLoginSuccess();
    void onLogoutSuccess();

    void onPause();
    void onResume();
    void onStop();

    T getItemData();
    int getPosition();
}
