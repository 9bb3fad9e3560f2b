/*
 * Drives the choose-login screen. onCreate reads a LoginConfig from the launching intent's
 * "login_config" extra, sets the content view, then routes by portal: "first_flash" goes to the
 * first-flash login and any other portal goes to the regular login. Without a config the presenter
 * stays on its own view, isReady reports false and shouldShowLogin returns false. The remaining
 * lifecycle callbacks do nothing.
 */
package funu;

import android.content.Intent;
import android.os.Bundle;

import com.talnero.component.login.config.LoginConfig;

public class ChooseLoginPresenter extends BasePresenter<LoginView, LoginRouter, ActivityViewWrapper2> implements HybridBridge {
    private LoginConfig loginConfig;

    public ChooseLoginPresenter(ChooseLoginView chooseLoginView, LoginRouter loginModel, ActivityViewWrapper2 loginListener) {
        super(chooseLoginView, loginModel, loginListener);
    }

    public void navigate(LoginConfig loginConfig) {
        // This comparison is case-sensitive, so only the exact string "first_flash" takes the
        // first-flash route here.
        if ("first_flash".equals(loginConfig.getPortal())) {
            getRouter().startFirstFlashLogin(loginConfig);
        } else {
            getRouter().startLogin(loginConfig);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // loadConfig has to run first because loginConfig is only assigned there; a missing extra
        // leaves it null, and the navigation below is skipped.
        loadConfig();
        getView().setContentView();
        if (this.loginConfig != null) {
            navigate(this.loginConfig);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    public void onRestoreState(Bundle bundle) {
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPostResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
    }

    @Override
    public void onPostCreate(Bundle bundle) {
    }

    /** Ready once the page's login config is read. */
    @Override
    public boolean isReady() {
        return this.loginConfig != null;
    }

    /** The login pages are drawn on white. */
    public boolean isWhiteTheme() {
        return true;
    }

    public void loadConfig() {
        readLoginConfig(getView().getActivityIntent());
    }

    public boolean shouldShowLogin() {
        if (this.loginConfig == null) {
            return false;
        }
        // The portal check ignores case, so "First_Flash" also returns false, while any other
        // non-null config returns true.
        return !"first_flash".equalsIgnoreCase(this.loginConfig.getPortal());
    }

    private void readLoginConfig(Intent intent) {
        if (intent != null) {
            // getParcelableExtra gives null when the extra is absent, leaving isReady false.
            this.loginConfig = (LoginConfig) intent.getParcelableExtra("login_config");
        } else {
            // getDefaultConfig returns null, so a null intent also leaves the presenter without a
            // config.
            this.loginConfig = getDefaultConfig();
        }
    }

    private LoginConfig getDefaultConfig() {
        return null;
    }
}
