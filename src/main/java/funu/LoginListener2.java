/*
 * Login callback adding success and failure events, each receiving the LoginConfig.
 */
package funu;

import com.talnero.component.login.config.LoginConfig;

public interface LoginListener2 extends LoginCallback {
  void onLoginSuccess(LoginConfig config);

  void onLoginFailed(LoginConfig config);
}
