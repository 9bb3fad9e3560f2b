package funu;

import com.talnero.component.login.config.LoginConfig;
import com.talnero.login.ui.view.LoginChooseView;

/**
 * A method chosen on the chooser opens its login with the presenter's config.
 */
class ChooseLoginListener implements LoginChooseView.OnLoginListener {
    final LoginPresenter presenter;

    ChooseLoginListener(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    private void login(String method) {
        this.presenter.navigateToLogin(new LoginConfig.Builder(this.presenter.config).setLoginMethod(method).build());
    }

    @Override
    public void onPhoneLogin() {
        login("phone");
    }

    @Override
    public void onGoogleLogin() {
        login("google");
    }

    @Override
    public void onFacebookLogin() {
        login("facebook");
    }
}
