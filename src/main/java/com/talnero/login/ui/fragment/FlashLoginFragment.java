/*
 * Puts a LoginChooseView into flash mode and hands it to a LoginPresenter, whose model and helper
 * are built in onPresenterCreate. The view comes from the base class's onCreateView and is wired
 * right after it is created. Closing finishes the whole activity.
 */
package com.talnero.login.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talnero.base.fragment.BaseFragment;
import com.talnero.login.ui.view.LoginChooseView;

import funu.LoginHelper;
import funu.LoginModel;
import funu.LoginPresenter;
import funu.LoginFragmentView;

import video.watchit.R;

public class FlashLoginFragment extends BaseFragment implements LoginFragmentView {

    @Override
    public void closeFragment() {
        // Finishes the hosting activity rather than only removing this fragment.
        getActivity().finish();
    }

    public void initView(View view) {
        if (view != null) {
            LoginChooseView chooseView = (LoginChooseView) view.findViewById(R.id.a9q);
            // Set before showChooser, so the presenter receives the chooser already in flash mode.
            chooseView.setIsFlash(true);
            ((LoginPresenter) getPresenter()).showChooser(chooseView);
        }
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.ip;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView(view);
        return view;
    }

    @Override
    public LoginPresenter onPresenterCreate() {
        LoginModel mObjectModel = new LoginModel();
        LoginHelper helper = new LoginHelper(getActivity());
        return new LoginPresenter(this, mObjectModel, helper);
    }
}
