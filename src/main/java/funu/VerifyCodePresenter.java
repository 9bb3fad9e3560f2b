package funu;

import android.os.Bundle;
import android.view.View;

import com.lenovo.anyshare.country.CountryCodeItem;
import com.talnero.component.login.config.LoginConfig;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.login.model.VerifyCodeResponse;
import com.talnero.net.rmframework.client.MobileClientException;

import video.watchit.R;

/**
 * The code step of the phone login: signs in with the code the user typed (a wrong one is
 * refused and typed again), and asks the server for a new code once the resend countdown is over.
 */
public class VerifyCodePresenter extends BasePresenter<VerifyCodeView, ServiceProvider, ContextHolder> {
    /** The code's length and the seconds between two codes. */
    public static class AuthConfig {
        private final int authCodeLen;
        private final int intervalTime;

        AuthConfig(int authCodeLen, int intervalTime) {
            this.authCodeLen = authCodeLen;
            this.intervalTime = intervalTime;
        }

        public int getAuthCodeLen() {
            return authCodeLen;
        }

        public int getIntervalTime() {
            return intervalTime;
        }
    }

    private static final int INTERVAL_SECONDS = 60;
    private LoginConfig config;
    private CountryCodeItem country;
    private AuthConfig authConfig;

    private final CountdownHolder.CountdownListener countdownListener = new CountdownHolder.CountdownListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            if (getView() != null) {
                getView().getResendButton().setEnabled(false);
                getView().getResendButton().setText(getView().getContext().getString(R.string.zk, millisUntilFinished / 1000));
            }
        }

        @Override
        public void onFinish() {
            if (getView() != null) {
                getView().getResendButton().setEnabled(true);
                getView().getResendButton().setText(R.string.login_resend);
            }
        }
    };

    public VerifyCodePresenter(VerifyCodeView view, ServiceProvider serviceProvider, ContextHolder contextHolder) {
        super(view, serviceProvider, contextHolder);
    }

    /** Reads the step's arguments; a step opened after a code was sent starts its countdown. */
    public void initState(boolean resend) {
        Bundle arguments = getView().getFragment().getArguments();
        this.config = (LoginConfig) arguments.getParcelable("login_config");
        this.country = new CountryCodeItem(arguments.getString("country"), null, arguments.getString("country_code"));
        this.country.mPhoneNumber = arguments.getString("phone_number");
        this.authConfig = new AuthConfig(arguments.getInt("code_length", 6), INTERVAL_SECONDS);
        if (resend || CountdownHolder.getRemainingTime() <= 0) {
            CountdownHolder.start(INTERVAL_SECONDS * 1000L, 1000L, countdownListener);
        }
    }

    public AuthConfig getAuthConfig() {
        return authConfig;
    }

    public CountryCodeItem getLoginPresentContext() {
        return country;
    }

    public void resumeCountdown() {
        CountdownHolder.countdownListener = countdownListener;
    }

    public void verifyCode(String code) {
        getView().showLoginLoading();
        getInteractor().getNavigator().setData(new LoginTask.LoginParams(code, config, country))
                .setCallback(new BaseUseCase.ResultCallback<LoginTask.LoginResult>() {
                    @Override
                    public void onFailure() {
                        onLoginError(null);
                    }

                    @Override
                    public void onSuccess(LoginTask.LoginResult result) {
                        if (result.getError() != null) {
                            onLoginError(result.getError());
                            return;
                        }
                        if (getView() != null) {
                            getView().dismissLoading();
                            getView().hideSoftKeyBoard();
                        }
                        CountdownHolder.reset();
                        LoginManager.notifySuccess(config);
                    }
                }).execute();
    }

    private void onLoginError(MobileClientException error) {
        if (getView() == null) {
            return;
        }
        getView().dismissLoading();
        ErrorMessages.showErrorToast(getView().getContext(), error == null ? 0 : error.error,
                error == null ? null : error.getMessage(), 0);
        getView().resetVerifyCodeEditText();
    }

    public void onBackClick() {
        getView().hideSoftKeyBoard();
        getView().closeFragment();
    }

    /** A code that doesn't come: back to the number, to check it. */
    public void onCannotGetCodeClick() {
        onBackClick();
    }

    public void onResendClick() {
        if (CountdownHolder.getRemainingTime() > 0) {
            return;
        }
        getInteractor().getRouter().setData(new VerifyCodeTask.VerifyCodeParams(country, config))
                .setCallback(new BaseUseCase.ResultCallback<VerifyCodeTask.VerifyCodeResult>() {
                    @Override
                    public void onFailure() {
                        ToastUtils.show(R.string.login_send_failed, 0);
                    }

                    @Override
                    public void onSuccess(VerifyCodeTask.VerifyCodeResult result) {
                        if (result.getException() == null && getView() != null) {
                            CountdownHolder.start(INTERVAL_SECONDS * 1000L, 1000L, countdownListener);
                            getView().resetVerifyCodeEditText();
                        } else if (getView() != null) {
                            ErrorMessages.showErrorToast(getView().getContext(), result.getException().error,
                                    result.getException().getMessage(), 0);
                        }
                    }
                }).execute();
    }
}
