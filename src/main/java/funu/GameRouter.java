/*
 * Use case that logs in or binds an account: onBeforeLoad picks the remote call from the request's
 * config, notifies LoginManager when it succeeds, and hands a LoginResult to the callback. A
 * MobileClientException also reaches onSuccess, carried inside the result, so callers must check
 * getError rather than wait for a failure callback.
 */
package funu;

import com.talnero.component.login.config.LoginConfig;
import com.talnero.login.data.remote.RemoteLoginApi;
import com.talnero.net.rmframework.client.MobileClientException;

public class GameRouter extends BaseUseCase<GameRouter.LoginRequest, GameRouter.LoginResult> {

    @Override
    protected void onBeforeLoad(LoginRequest loginRequest) {
        try {
            // Bind mode links the account through bind; otherwise a plain login is made. Both
            // calls take the password first, then the account.
            if (!loginRequest.config.isBindMode()) {
                RemoteLoginApi.login(loginRequest.password, loginRequest.account);
            } else {
                RemoteLoginApi.bind(loginRequest.password, loginRequest.account);
            }
            // Reached only when the remote call returned without throwing.
            LoginManager.notifySuccess(loginRequest.config);
            getCallback().onSuccess(new GameRouter.LoginResult());
        } catch (MobileClientException e) {
            // The client error is wrapped in the result instead of being reported as a failure;
            // getError is non-null only on this path.
            getCallback().onSuccess(new GameRouter.LoginResult(e));
        }
    }

    public static class LoginResult implements Tag2 {
        MobileClientException error;

        public LoginResult() {
        }

        public MobileClientException getError() {
            return this.error;
        }

        public LoginResult(MobileClientException err) {
            this.error = err;
        }
    }

    /**
     * Request data: the account, the password and the config whose bind mode picks login or bind.
     */
    public static class LoginRequest implements Flag {
        String account;
        String password;
        LoginConfig config;

        public LoginRequest(String account, String password, LoginConfig config) {
            this.account = account;
            this.password = password;
            this.config = config;
        }
    }
}
