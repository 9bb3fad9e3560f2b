package funu;

import android.content.Intent;
import android.os.Bundle;

import com.talnero.component.login.config.LoginConfig;

/**
 * The login page's presenter: shows the login of the method that the page's config names
 * (Google, Facebook, else phone) and closes the page once a login succeeds.
 */
public class LoginActivityPresenter extends BasePresenter<LoginView, LoginRouter, LoginFragmentLauncher>
        implements LoginPresenterContract {
    private LoginConfig config;
    private final LoginListener loginListener = new LoginListener() {
        @Override
        public void onLoginSuccess(LoginConfig loginConfig) {
            if (getView() != null) {
                getView().closeActivity();
            }
        }

        @Override
        public void onLoginFailed(LoginConfig loginConfig) {
        }

        @Override
        public void onLoginCancel(LoginConfig loginConfig) {
        }

        @Override
        public void onLogined(LoginConfig loginConfig) {
        }
    };

    public LoginActivityPresenter(LoginActivityContract view, LoginRouter model, LoginFragmentLauncher launcher) {
        super(view, model, launcher);
    }

    @Override
    public void onCreate(Bundle bundle) {
        Intent intent = getView().getActivityIntent();
        this.config = intent == null ? null : (LoginConfig) intent.getParcelableExtra("login_config");
        if (this.config == null) {
            this.config = new LoginConfig.Builder().build();
        }
        getView().setContentView();
        LoginManager.addLoginListener(this.loginListener);
        String method = this.config.getLoginType();
        if ("google".equals(method)) {
            getRouter().showGoogleLogin(this.config);
        } else if ("facebook".equals(method)) {
            getRouter().showFacebookLogin(this.config);
        } else {
            getRouter().showPhoneLogin(this.config);
        }
    }

    @Override
    public void onDestroy() {
        LoginManager.removeLoginListener(this.loginListener);
    }

    @Override
    public boolean isReady() {
        return this.config != null;
    }

    @Override
    public boolean isUseWhiteTheme() {
        return true;
    }

    @Override
    public void onPostResume() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPostCreate(Bundle bundle) {
    }
}
