/*
 * Makes a progress view visible as soon as the view is created, and hands sign-in to a
 * GoogleLoginPresenterImpl. That presenter gets a fresh model and a GoogleSignInHelper tied to the
 * hosting activity. Activity results that arrive at this fragment are passed on to the presenter,
 * and closing finishes the whole activity.
 */
package com.talnero.login.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnero.base.fragment.BaseFragment;

import funu.GoogleLoginModel;
import funu.GoogleLoginPresenter;
import funu.GoogleLoginPresenterImpl;
import funu.GoogleLoginView;
import funu.GoogleSignInHelper;

import video.watchit.R;

public class GoogleLoginFragment extends BaseFragment implements GoogleLoginView {

    private View mProgressView;

    @Override
    public void closeFragment() {
        getActivity().finish();
    }

    public void initView(View view) {
        if (view != null) {
            mProgressView = view.findViewById(R.id.a8t);
            // Made visible when the view is created; nothing in this class hides it again.
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((GoogleLoginPresenter) getPresenter()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.w_;
    }

    @Override
    public GoogleLoginFragment getFragment() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView(view);
        return view;
    }

    @Override
    public GoogleLoginPresenter onPresenterCreate() {
        // Built with the activity, not the fragment, as its context.
        GoogleSignInHelper helper = new GoogleSignInHelper(getActivity());
        GoogleLoginModel mObjectModel = new GoogleLoginModel();
        return new GoogleLoginPresenterImpl(this, mObjectModel, helper);
    }
}
