package funu;

import android.app.Activity;

import com.talnero.component.login.config.LoginConfig;

/**
 * The login fragments' navigator: opens the login page for the method that a config names.
 */
public class LoginHelper implements LoginCallback {
    private final Activity activity;

    public LoginHelper(Activity activity) {
        this.activity = activity;
    }

    public void openLogin(LoginConfig config) {
        NavigationRequest request = NavigationManager.getInstance().build("/login/activity/login");
        request.putParcelable("login_config", config);
        request.launch(this.activity);
    }

    /** A new account is made by the same code login as an existing one signs in with. */
    public void openRegister(LoginConfig config) {
        openLogin(config);
    }

    /** The verification code is asked for by the phone login. */
    public void openVerify(LoginConfig config) {
        openLogin(new LoginConfig.Builder(config).setLoginType("phone").build());
    }
}
