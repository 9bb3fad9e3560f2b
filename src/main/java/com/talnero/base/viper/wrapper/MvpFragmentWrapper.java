package com.talnero.base.viper.wrapper;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import funu.BaseView;
import funu.Callback5;
import funu.PresenterFactory;
import funu.PresenterFragment;

/**
 * Fragment that forwards each lifecycle callback to a PresenterFragment built with this fragment
 * as the presenter factory and view.
 */
public abstract class MvpFragmentWrapper<V extends BaseView, P extends Callback5<V>> extends Fragment implements PresenterFactory<V, P>, BaseView {

    private PresenterFragment<V, P> mPresenterProxy = new PresenterFragment<>(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenterProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mPresenterProxy.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenterProxy.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        mPresenterProxy.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        mPresenterProxy.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        mPresenterProxy.onDetach();
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenterProxy.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenterProxy.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenterProxy.onStart();
    }

    @Override
    public void onStop() {
        mPresenterProxy.onStop();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenterProxy.onViewCreated(view, savedInstanceState);
    }

    public void setPresenter(P presenter) {
        mPresenterProxy.setPresenter(presenter);
    }

    @Override
    public P getPresenter() {
        return mPresenterProxy.getPresenter();
    }
}
