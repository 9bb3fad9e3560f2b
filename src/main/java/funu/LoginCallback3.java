/*
 * Extends LoginCallback with success, cancel and failure notifications, each receiving the
 * LoginConfig involved.
 */
package funu;

import com.talnero.component.login.config.LoginConfig;

public interface LoginCallback3 extends LoginCallback {
  void onLoginSuccess(LoginConfig config);

  void onLoginCancel(LoginConfig config);

  void onLoginFailed(LoginConfig config);
}
