package funu;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lenovo.anyshare.country.CountryCodeItem;
import com.talnero.component.login.config.LoginConfig;
import com.talnero.login.model.VerifyCodeResponse;
import com.talnero.login.ui.fragment.VerifyCodeEditFragment;

/**
 * The phone login's navigator: shows the code step over the number step, on the back stack.
 */
public class VerifyCodeNavigator implements LoginNavigator2 {
    private final FragmentActivity activity;
    final FragmentManager fragmentManager;

    public VerifyCodeNavigator(FragmentActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    @Override
    public void showLogin(LoginConfig config) {
        new LoginHelper(this.activity).openLogin(config);
    }

    @Override
    public void showVerifyCode(LoginConfig config, CountryCodeItem countryCode, VerifyCodeResponse response, Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("login_config", config);
        bundle.putString("country", countryCode.mCountry);
        bundle.putString("country_code", countryCode.mCode);
        bundle.putString("phone_number", countryCode.mPhoneNumber);
        bundle.putInt("code_length", response.codeLength);
        VerifyCodeEditFragment verifyFragment = new VerifyCodeEditFragment();
        verifyFragment.setArguments(bundle);
        TaskHelper.exec(new VerifyCodeCallback(this, verifyFragment, fragment));
    }
}
