/*
 * Login listener for the presenter that acts only on success, by closing the presenter's view
 * fragment. Every other outcome leaves the screen as it is.
 */
package funu;

import com.talnero.component.login.config.LoginConfig;

class LoginResultListener implements LoginListener {
    final LoginPresenter presenter;

    LoginResultListener(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public void onLogined(LoginConfig config) {
    }

    @Override
    public void onLoginSuccess(LoginConfig config) {
        this.presenter.getView().closeFragment();
    }

    @Override
    public void onLoginFailed(LoginConfig config) {
    }

    @Override
    public void onLoginCancel(LoginConfig config) {
    }
}
