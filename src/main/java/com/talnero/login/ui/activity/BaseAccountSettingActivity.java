package com.talnero.login.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.talnero.base.activity.BaseTitleActivity;

import funu.BaseView;
import funu.LifecycleListener;
import funu.Presenter;
import funu.PresenterFactory;
import funu.PresenterLifecycleDelegate;

/**
 * Title-bar activity of the account settings pages, whose work is done by a presenter: the
 * activity is the presenter factory, the presenter is created in onCreate and torn down in
 * onDestroy. The title bar shows its right button; a white theme draws the bar white with the
 * buttons in getButtonTextColor().
 */
public abstract class BaseAccountSettingActivity<V extends BaseView, P extends Presenter<V> & LifecycleListener>
        extends BaseTitleActivity implements PresenterFactory<V, P>, BaseView {

    private final PresenterLifecycleDelegate<V, P> mPresenterDelegate = new PresenterLifecycleDelegate<>(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getRightButton().setVisibility(View.VISIBLE);
        if (isUseWhiteTheme()) {
            int color = getResources().getColor(getButtonTextColor());
            getTitleBarLayout().setBackgroundColor(getResources().getColor(android.R.color.white));
            getTitleView().setTextColor(color);
            getLeftButton().setTextColor(color);
        }
        mPresenterDelegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenterDelegate.onResume();
    }

    @Override
    protected void onDestroy() {
        mPresenterDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public P getPresenter() {
        return mPresenterDelegate.getPresenter();
    }

    /** The text colour of the title bar's buttons on a white theme. */
    protected int getButtonTextColor() {
        return android.R.color.black;
    }

    /** Paints the page's background behind the content. */
    public void setBackgroundResource(int resId) {
        findViewById(android.R.id.content).setBackgroundResource(resId);
    }

    /** Hides the title bar and lets the content start at the top of the page. */
    public void hideTitleBar() {
        View titleBar = getTitleBarLayout();
        titleBar.setVisibility(View.GONE);
        ViewGroup parent = findViewById(android.R.id.content);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child != titleBar) {
                ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).topMargin = 0;
                child.requestLayout();
            }
        }
    }
}
