/*
 * Drives the screen where the user picks a way to log in. Its presenter is a ChooseLoginPresenter
 * built with a LoginRouter and an ActivityViewWrapper2, and it also decides the theme. A
 * LoginListener is added to LoginManager in onCreate and removed in onDestroy, so login events
 * reach this screen only while it exists.
 */
package com.talnero.login.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import funu.ActivityViewWrapper2;
import funu.Bridge;
import funu.ChooseLoginPresenter;
import funu.ChooseLoginView;
import funu.HybridBridge;
import funu.LoginListener;
import funu.LoginManager;
import funu.LoginRouter;
import funu.LoginView;

import video.watchit.R;

public class ChooseLoginActivity extends BaseLoginActivity<LoginView, Bridge> implements ChooseLoginView {

    /**
     * Built when the object is constructed and given this activity. The same instance is added and
     * removed, so removal matches the registration.
     */
    private LoginListener loginListener = new LoginListenerImpl(this);

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Intent getActivityIntent() {
        return getIntent();
    }

    @Override
    public boolean isUseWhiteTheme() {
        // Casts the presenter to ChooseLoginPresenter, so a presenter must already exist when the
        // theme is read, or this throws.
        return ((ChooseLoginPresenter) getPresenter()).isWhiteTheme();
    }

    @Override
    protected boolean needSetOrientation() {
        return false;
    }

    @Override
    public String getFeatureId() {
        return "LOGIN";
    }

    @Override
    protected int getPrimaryDarkColor() {
        return R.color.iy;
    }

    @Override
    protected int getPrimaryColor() {
        return R.color.iy;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.aa);
    }

    @Override
    public void closeActivity() {
        finish();
    }

    /**
     * The declared return type is HybridBridge, while the returned object is a
     * ChooseLoginPresenter, the type isUseWhiteTheme casts to.
     */
    @Override
    public HybridBridge onPresenterCreate() {
        LoginRouter router = new LoginRouter(this);
        ActivityViewWrapper2 view = new ActivityViewWrapper2(this);
        return new ChooseLoginPresenter(this, router, view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginManager.addLoginListener(loginListener);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy, so LoginManager no longer calls into
        // this activity once teardown begins.
        LoginManager.removeLoginListener(loginListener);
        super.onDestroy();
    }
}
