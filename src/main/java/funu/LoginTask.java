/*
 * Use case that either logs in or registers a phone number with a password, choosing by
 * LoginConfig.isLoginMode. On success it saves the config through LoginManager and reports an
 * empty LoginResult. A MobileClientException is also delivered through onSuccess, wrapped in the
 * result, so callers must check getError to tell outcomes apart. Exceptions of other types are not
 * caught here.
 */
package funu;

import com.lenovo.anyshare.country.CountryCodeItem;
import com.talnero.component.login.config.LoginConfig;
import com.talnero.entity.user.SZUser;
import com.talnero.login.data.remote.RemoteLoginApi;
import com.talnero.net.rmframework.client.MobileClientException;

public class LoginTask extends BaseUseCase<LoginTask.LoginParams, LoginTask.LoginResult> {

    @Override
    protected void onBeforeLoad(LoginParams params) {
        // The PhoneInfo is built from the CountryCodeItem's code and phone number.
        SZUser.PhoneInfo phoneNumber = new SZUser.PhoneInfo(params.countryCode.mCode,params.countryCode.mPhoneNumber);
        try {
            if (params.config.isLoginMode()) {
                RemoteLoginApi.login(phoneNumber, params.password);
            } else {
                RemoteLoginApi.register(phoneNumber, params.password);
            }

            // The config is saved only after the remote call returns without throwing.
            LoginManager.saveConfig(params.config);
            getCallback().onSuccess(new LoginResult());
        } catch (MobileClientException e) {
            e.printStackTrace();
            // The failure goes through onSuccess too; only the error field marks it.
            getCallback().onSuccess(new LoginResult(e));
        }
    }

    public static class LoginParams implements BaseUseCase.Flag {
        String password;
        LoginConfig config;
        CountryCodeItem countryCode;

        public LoginParams(String password, LoginConfig config, CountryCodeItem countryCode) {
            this.password = password;
            this.config = config;
            this.countryCode = countryCode;
        }
    }

    public static class LoginResult implements BaseUseCase.Tag2 {

        /**
         * A null error means the login or registration succeeded.
         */
        MobileClientException error;

        public LoginResult() {

        }

        public MobileClientException getError() {
            return error;
        }



        public LoginResult(MobileClientException error) {
            this.error = error;
        }
    }
}
