/*
 * Base activity for login screens that sends every lifecycle callback to a
 * PresenterLifecycleDelegate, so a presenter is created and driven alongside the activity. The
 * activity passes itself as the PresenterFactory, so subclasses provide the presenter through
 * onPresenterCreate. Start-up callbacks run the platform's super method first and then the
 * delegate, while teardown callbacks call the delegate first.
 */
package com.talnero.login.ui.activity;

import android.os.Bundle;

import com.talnero.base.activity.BaseActivity;

import funu.BaseView;
import funu.LifecycleListener;
import funu.Presenter;
import funu.PresenterFactory;
import funu.PresenterLifecycleDelegate;

public abstract class BaseLoginActivity<V extends BaseView, P extends Presenter<V> & LifecycleListener>
        extends BaseActivity implements PresenterFactory<V, P>, BaseView {

    /**
     * Built in the constructor, before any lifecycle callback, so every override below can use it
     * without a null check.
     */
    private PresenterLifecycleDelegate<V, P> mPresenterProxy;

    public BaseLoginActivity() {
        mPresenterProxy = new PresenterLifecycleDelegate<>(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenterProxy.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The delegate is torn down before super.onDestroy, so the presenter finishes its cleanup
        // while the activity is still fully alive.
        mPresenterProxy.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenterProxy.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mPresenterProxy.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mPresenterProxy.onPostResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mPresenterProxy.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenterProxy.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The delegate writes into outState after super has saved the view state, so presenter
        // data goes into the same bundle.
        mPresenterProxy.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenterProxy.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenterProxy.onStop();
    }

    public void setPresenter(P presenter) {
        // Stores the given presenter in the delegate, which getPresenter reads back.
        mPresenterProxy.setPresenter(presenter);
    }

    @Override
    public P getPresenter() {
        return mPresenterProxy.getPresenter();
    }
}
