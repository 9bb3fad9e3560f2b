package com.talnero.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.talnero.base.event.IEventData;
import com.talnero.base.event.IEventHandler;
import com.talnero.base.viper.wrapper.MvpFragmentWrapper;

import funu.Callback5;

/**
 * Fragment base: inflates getContentViewLayout(), keeps a Glide request manager bound to the
 * fragment, takes part in the activity's event dispatch (back presses arrive as event 1) and
 * forwards its lifecycle to the presenter of onPresenterCreate(), if any.
 */
public abstract class BaseFragment extends MvpFragmentWrapper implements IEventHandler {
    private RequestManager mRequestManager;
    private boolean mViewCreated;

    protected abstract int getContentViewLayout();

    @Override
    public Callback5 onPresenterCreate() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getContentViewLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
    }

    @Override
    public void onDestroyView() {
        mViewCreated = false;
        super.onDestroyView();
    }

    public boolean isViewCreated() {
        return mViewCreated;
    }

    public RequestManager getRequestManager() {
        if (mRequestManager == null) {
            mRequestManager = Glide.with(this);
        }
        return mRequestManager;
    }

    /**
     * Returning true consumes the back press.
     */
    protected boolean onBackPressed() {
        return false;
    }

    /** Back presses reach fragments as event 1. */
    @Override
    public boolean isEventTarget(int eventType, IEventData data) {
        return eventType == 1;
    }

    @Override
    public boolean onEvent(int eventType, IEventData data) {
        return eventType == 1 && onBackPressed();
    }
}
