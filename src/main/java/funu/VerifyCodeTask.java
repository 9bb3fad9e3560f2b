/*
 * Use case that calls LoginApi.verifyCode with the country code and phone number from its params
 * plus the login type from its LoginConfig, then reports the outcome through the base class
 * callback. A VerifyCodeResult carries either the response or the client exception, since each
 * constructor sets exactly one field.
 */
package funu;

import com.lenovo.anyshare.country.CountryCodeItem;
import com.talnero.component.login.config.LoginConfig;
import com.talnero.login.data.remote.LoginApi;
import com.talnero.login.model.VerifyCodeResponse;
import com.talnero.net.rmframework.client.MobileClientException;

public class VerifyCodeTask extends BaseUseCase<VerifyCodeTask.VerifyCodeParams, VerifyCodeTask.VerifyCodeResult> {
    @Override
    protected void onBeforeLoad(VerifyCodeParams params) {
        VerifyCodeResponse response;
        try {
            response = LoginApi.verifyCode(params.countryCode.mCode, params.countryCode.mPhoneNumber, params.loginConfig.getLoginType());
        } catch (MobileClientException e) {
            e.printStackTrace();
            // A client exception still goes to onSuccess, wrapped in the result, so callers must
            // check getException before getResponse; onFailure is used only for a null response.
            getCallback().onSuccess(new VerifyCodeResult(e));
            return;
        }
        if (response != null) {
            getCallback().onSuccess(new VerifyCodeResult(response));
        } else {
            getCallback().onFailure();
        }
    }

    public static class VerifyCodeParams implements BaseUseCase.Flag {
        CountryCodeItem countryCode;
        LoginConfig loginConfig;

        public VerifyCodeParams(CountryCodeItem countryCodeItem, LoginConfig loginConfig) {
            this.countryCode = countryCodeItem;
            this.loginConfig = loginConfig;
        }
    }

    public static class VerifyCodeResult implements BaseUseCase.Tag2 {
        VerifyCodeResponse response;
        MobileClientException exception;

        public VerifyCodeResult(MobileClientException mobileClientException) {
            this.exception = mobileClientException;
        }

        public MobileClientException getException() {
            return this.exception;
        }

        public VerifyCodeResult(VerifyCodeResponse verifyCodeResponse) {
            this.response = verifyCodeResponse;
        }

        public VerifyCodeResponse getResponse() {
            return this.response;
        }
    }
}
