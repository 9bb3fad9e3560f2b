/*
 * Error callback for a TaskScheduler task that reports a login cancellation to the listener along
 * with the stored config. The exception passed in is not inspected.
 */
package funu;

import com.talnero.component.login.config.LoginConfig;

class LoginCancelCallback extends TaskScheduler.ErrorCallback {
    final LogoutHost outer;
    final LoginConfig config;
    final LoginListener listener;

    LoginCancelCallback(LogoutHost loginService, LoginListener listener, LoginConfig config) {
        super();
        this.outer = loginService;
        this.listener = listener;
        this.config = config;
    }

    @Override
    public void callback(Exception e) {
        this.listener.onLoginCancel(this.config);
    }
}
