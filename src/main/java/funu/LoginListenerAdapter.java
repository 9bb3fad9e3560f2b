/*
 * Adapts LoginListener for a ShareContext by forwarding only success, with its LoginConfig.
 * Cancel, failure and onLogined events are ignored through empty bodies.
 */
package funu;

import com.talnero.component.login.config.LoginConfig;

class LoginListenerAdapter implements LoginListener {
  final ShareContext shareContext;

  LoginListenerAdapter(ShareContext shareContext) {
    this.shareContext = shareContext;
  }

  @Override
  public void onLoginSuccess(LoginConfig config) {
    shareContext.onLoginSuccess(config);
  }

  @Override
  public void onLoginCancel(LoginConfig config) {}

  @Override
  public void onLoginFailed(LoginConfig config) {}

  @Override
  public void onLogined(LoginConfig config) {}
}
