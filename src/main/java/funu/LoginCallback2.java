/*
 * Relays Facebook login outcomes to the owning LoginHandler: success passes the LoginResult on,
 * while cancel and error pass the handler's own pendingRequest, plus the exception for errors.
 */
package funu;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class LoginCallback2 implements FacebookCallback<LoginResult> {
    final LoginHandler owner;

    LoginCallback2(LoginHandler loginHandler) {
        this.owner = loginHandler;
    }

    @Override
    public void onSuccess(LoginResult result) {
        this.owner.onLoginSuccess(result);
    }

    @Override
    public void onCancel() {
        LoginHandler loginHandler = this.owner;
        // pendingRequest is read from the handler when the cancel arrives, not when this callback
        // was built.
        loginHandler.onLoginCancel(loginHandler.pendingRequest);
    }

    @Override
    public void onError(FacebookException facebookException) {
        LoginHandler loginHandler = this.owner;
        loginHandler.onLoginError(loginHandler.pendingRequest, facebookException);
    }
}
