package com.talnero.login.ui.fragment;

import funu.GoogleLoginModel;
import funu.GoogleLoginPresenter;
import funu.GoogleLoginPresenterImpl;
import funu.GoogleSignInHelper;

/**
 * The Facebook login: the Google login's page and steps, with Facebook's sign-in.
 */
public class FacebookLoginFragment extends GoogleLoginFragment {
    @Override
    public GoogleLoginPresenter onPresenterCreate() {
        GoogleSignInHelper helper = new GoogleSignInHelper(getActivity(), "facebook");
        return new GoogleLoginPresenterImpl(this, new GoogleLoginModel(), helper);
    }
}
