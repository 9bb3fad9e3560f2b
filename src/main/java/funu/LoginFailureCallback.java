/*
 * Task callback that, when run, tells the login listener the login failed. It passes the config
 * captured at construction, whatever exception it is given.
 */
package funu;

import com.talnero.component.login.config.LoginConfig;

class LoginFailureCallback extends TaskHelper.TaskCallback {
    final LogoutHost host;
    final LoginListener listener;
    final LoginConfig config;

    LoginFailureCallback(LogoutHost loginManager, LoginListener loginListener, LoginConfig loginConfig) {
        super();
        this.host = loginManager;
        this.listener = loginListener;
        this.config = loginConfig;
    }

    @Override
    public void callback(Exception e) {
        this.listener.onLoginFailed(this.config);
    }
}
