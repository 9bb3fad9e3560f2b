/*
 * Shows a login chooser with its tip text hidden and hands it to a LoginPresenter. The presenter
 * is built in onPresenterCreate with a new model and a helper tied to the activity. The view comes
 * from the base class's onCreateView and is wired right after it is created. Closing finishes the
 * whole activity.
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

public class ThirdAccountFragment extends BaseFragment implements LoginFragmentView {

    @Override
    public void closeFragment() {
        getActivity().finish();
    }

    public void initView(View view) {
        if (view != null) {
            LoginChooseView chooseView = (LoginChooseView) view.findViewById(R.id.a9q);
            // Hidden before showChooser, so the presenter receives the chooser already configured.
            chooseView.setShowTipTv(false);
            ((LoginPresenter) getPresenter()).showChooser(chooseView);
        }
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.x9;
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
        // Each call creates a new model and a new helper, so no state is shared with other
        // fragments through them.
        LoginModel mObjectModel = new LoginModel();
        LoginHelper helper = new LoginHelper(getActivity());
        return new LoginPresenter(this, mObjectModel, helper);
    }
}
