package com.talnero.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.talnero.base.activity.BaseActivity;
import com.talnero.base.event.IEventData;
import com.talnero.base.event.IEventHandler;

import funu.Callback5;
import funu.Presenter;

/**
 * Fragment base: inflates getContentViewLayout(), keeps a Glide request manager bound to the
 * fragment, takes part in the activity's event dispatch (back presses arrive as event 1) and
 * forwards its lifecycle to its presenter (onPresenterCreate's, made on attach) when that is a
 * Callback5.
 */
public abstract class BaseFragment extends Fragment implements IEventHandler {
    private RequestManager mRequestManager;
    private boolean mViewCreated;
    private Presenter mPresenter;

    protected abstract int getContentViewLayout();

    public Presenter onPresenterCreate() {
        return null;
    }

    public Presenter getPresenter() {
        return mPresenter;
    }

    public void setPresenter(Presenter presenter) {
        mPresenter = presenter;
    }

    private Callback5 getLifecyclePresenter() {
        Presenter presenter = getPresenter();
        return presenter instanceof Callback5 ? (Callback5) presenter : null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mPresenter == null) {
            setPresenter(onPresenterCreate());
        }
        if (getLifecyclePresenter() != null) {
            getLifecyclePresenter().onAttach(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLifecyclePresenter() != null) {
            getLifecyclePresenter().onCreate(savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getLifecyclePresenter() != null) {
            getLifecyclePresenter().onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getLifecyclePresenter() != null) {
            getLifecyclePresenter().onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getLifecyclePresenter() != null) {
            getLifecyclePresenter().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getLifecyclePresenter() != null) {
            getLifecyclePresenter().onPause();
        }
    }

    @Override
    public void onStop() {
        if (getLifecyclePresenter() != null) {
            getLifecyclePresenter().onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (getLifecyclePresenter() != null) {
            getLifecyclePresenter().onDestroy();
            getLifecyclePresenter().destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        if (getLifecyclePresenter() != null) {
            getLifecyclePresenter().onDetach();
            getLifecyclePresenter().detach();
        }
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getContentViewLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
        if (getLifecyclePresenter() != null) {
            getLifecyclePresenter().onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        mViewCreated = false;
        if (getLifecyclePresenter() != null) {
            getLifecyclePresenter().onDestroyView();
        }
        super.onDestroyView();
    }

    /** Hands an event to the hosting activity's dispatch; returns whether it was dispatched. */
    public boolean dispatchEvent(int eventType, IEventData eventData) {
        return getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).dispatchActivityEvent(eventType, eventData);
    }

    public boolean dispatchEvent(int eventType) {
        return dispatchEvent(eventType, null);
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

    /** A key press that the host activity hands on; only the back key is handled. */
    public boolean onKeyDown(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_BACK && onBackPressed();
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
