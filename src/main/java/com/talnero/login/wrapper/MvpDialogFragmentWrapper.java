/*
 * A dialog base class that owns a PresenterFragment, built with this fragment as its argument, and
 * relays each Android lifecycle event to it. Setup callbacks call super first, so the proxy runs
 * after the dialog is already attached, created or resumed. Teardown callbacks call the proxy
 * before super, while the fragment is still intact. Subclasses store the presenter with
 * setPresenter and read it back with getPresenter, and both calls go to the proxy.
 */
package com.talnero.login.wrapper;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talnero.widget.dialog.base.BaseActionDialogFragment;

import funu.AsyncLoadTask.FragmentHost;
import funu.BaseView;
import funu.Callback5;
import funu.PresenterFactory;
import funu.PresenterFragment;

/**
 * Dialog fragment that forwards each lifecycle callback to a PresenterFragment, which manages
 * the presenter for this view.
 */
public abstract class MvpDialogFragmentWrapper<V extends BaseView, P extends Callback5<V>> extends BaseActionDialogFragment implements FragmentHost, PresenterFactory<V, P>, BaseView {
    /**
     * The proxy is created at field initialization, so it exists before the first lifecycle
     * callback arrives.
     */
    private PresenterFragment<V, P> mPresenterProxy = new PresenterFragment<>(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.mPresenterProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mPresenterProxy.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mPresenterProxy.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The proxy runs first so that its teardown happens before the fragment is destroyed.
        this.mPresenterProxy.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        this.mPresenterProxy.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        this.mPresenterProxy.onDetach();
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mPresenterProxy.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mPresenterProxy.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.mPresenterProxy.onStart();
    }

    @Override
    public void onStop() {
        this.mPresenterProxy.onStop();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mPresenterProxy.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean isFragmentAdded() {
        // Answers FragmentHost with whether the fragment is currently added to its activity.
        return isAdded();
    }

    public void setPresenter(P p) {
        this.mPresenterProxy.setPresenter(p);
    }

    @Override
    public P getPresenter() {
        return this.mPresenterProxy.getPresenter();
    }
}
