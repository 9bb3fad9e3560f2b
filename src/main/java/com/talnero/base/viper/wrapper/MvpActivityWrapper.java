/*
 * Activity base that gives every lifecycle callback to a PresenterLifecycleDelegate built with
 * this activity as its presenter factory, so presenter setup and teardown follow the activity.
 * Subclasses supply the view and factory methods, and the presenter is read and written through
 * the delegate. Most callbacks call super first and the delegate second.
 */
package com.talnero.base.viper.wrapper;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import funu.BaseView;
import funu.LifecycleListener;
import funu.Presenter;
import funu.PresenterFactory;
import funu.PresenterLifecycleDelegate;

public abstract class MvpActivityWrapper<V extends BaseView, P extends Presenter<V> & LifecycleListener> extends FragmentActivity implements PresenterFactory<V, P>, BaseView {

    /**
     * Created while the activity is constructed; the presenter lives in this delegate, not in a
     * field of the activity.
     */
    private PresenterLifecycleDelegate<V, P> mPresenterProxy = new PresenterLifecycleDelegate<>(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Delegate exceptions here are printed and swallowed so creation still completes; onPause
        // does the same, while the other callbacks let them propagate.
        try {
            mPresenterProxy.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Unlike the other callbacks, the delegate runs before super, while the activity has not
        // yet finished destroying.
        mPresenterProxy.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            mPresenterProxy.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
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
        mPresenterProxy.setPresenter(presenter);
    }

    @Override
    public P getPresenter() {
        return mPresenterProxy.getPresenter();
    }
}
