package funu;

import com.talnero.component.login.config.LoginConfig;

/**
 * Told how a login request ends: success, failure or cancel, and onLogined when the user is
 * logged in already.
 */
public interface LoginListener {
    void onLoginSuccess(LoginConfig config);

    void onLoginFailed(LoginConfig config);

    void onLoginCancel(LoginConfig config);

    void onLogined(LoginConfig config);
}
