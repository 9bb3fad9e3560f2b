package funu;

import com.talnero.component.login.config.LoginConfig;

/**
 * Opens the login page for one login method, with the caller's config.
 */
public interface LoginProvider extends LoginCallback {
    void loginWithPhone(LoginConfig config);

    void loginWithGoogle(LoginConfig config);

    void loginWithFacebook(LoginConfig config);
}
