/*
 * Login screen that passes its work to a presenter. The presenter is built from a LoginRouter
 * model and a LoginFragmentLauncher view, both bound to this activity. The activity itself exposes
 * its intent and context, closes itself through the contract, and forwards activity results and
 * the theme choice to the presenter.
 */
package com.talnero.login.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import funu.Bridge;
import funu.LoginActivityContract;
import funu.LoginActivityPresenter;
import funu.LoginFragmentLauncher;
import funu.LoginRouter;
import funu.LoginPresenterContract;
import funu.LoginView;

import video.watchit.R;

public class LoginActivity extends BaseLoginActivity<LoginView, Bridge> implements LoginActivityContract {
    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public Intent getActivityIntent() {
        return getIntent();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getFeatureId() {
        return "LOGIN";
    }

    @Override
    protected int getPrimaryColor() {
        return R.color.iy;
    }

    @Override
    protected int getPrimaryDarkColor() {
        return R.color.iy;
    }

    @Override
    public boolean isUseWhiteTheme() {
        // The theme choice comes from the presenter, which must implement LoginPresenterContract
        // for this cast to succeed.
        return ((LoginPresenterContract) getPresenter()).isUseWhiteTheme();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The presenter sees each result before the base class does.
        getPresenter().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.aa);
    }

    @Override
    public LoginPresenterContract onPresenterCreate() {
        // The router and launcher each get this activity, so they share the same context and
        // intent.
        LoginRouter model = new LoginRouter(this);
        LoginFragmentLauncher view = new LoginFragmentLauncher(this);
        return new LoginActivityPresenter(this, model, view);
    }
}
