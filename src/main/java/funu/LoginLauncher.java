/*
 * Starts the login screen from an activity. Each of the three methods builds a navigation request
 * for the route /login/activity/login. It attaches the given LoginConfig as a parcelable under
 * login_config and launches the request from the stored context.
 */
package funu;

import android.app.Activity;
import android.content.Context;

import com.talnero.component.login.config.LoginConfig;

public class LoginLauncher implements LoginProvider {
  /**
   * Read from LoginPageNames once, when the class is initialised.
   */
  private static String loginTag = LoginPageNames.getLoginTag();
  private static String loginSource = LoginPageNames.getLoginSource();
  /**
   * Holds the constructor's activity, so the activity stays reachable for as long as this launcher
   * lives.
   */
  private Context locationSource;

  public LoginLauncher(Activity activity) {
    locationSource = activity;
  }

  @Override
  public void loginWithPhone(LoginConfig config) {
    new LoginConfig.Builder(config).setLoginType("phone");
    NavigationRequest request = NavigationManager.getInstance().build("/login/activity/login");
    request.putParcelable("login_config", config);
    request.launch(locationSource);
  }

  @Override
  public void loginWithGoogle(LoginConfig config) {
    new LoginConfig.Builder(config).setLoginType("google");
    NavigationRequest request = NavigationManager.getInstance().build("/login/activity/login");
    request.putParcelable("login_config", config);
    request.launch(locationSource);
  }

  @Override
  public void loginWithFacebook(LoginConfig config) {
    new LoginConfig.Builder(config).setLoginType("facebook");
    NavigationRequest request = NavigationManager.getInstance().build("/login/activity/login");
    request.putParcelable("login_config", config);
    request.launch(locationSource);
  }
}
