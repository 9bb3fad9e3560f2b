/*
 * Login navigation: open the login screen for a config, or open the verify-code step with the
 * country code, server response and fragment.
 */
package funu;

import androidx.fragment.app.Fragment;

import com.lenovo.anyshare.country.CountryCodeItem;
import com.talnero.component.login.config.LoginConfig;
import com.talnero.login.model.VerifyCodeResponse;

public interface LoginNavigator2
extends BaseNavigator {
    public void showLogin(LoginConfig config);

    public void showVerifyCode(LoginConfig config, CountryCodeItem countryCode, VerifyCodeResponse response, Fragment fragment);
}
