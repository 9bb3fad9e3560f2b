package funu;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.talnero.component.login.config.LoginConfig;

import org.json.JSONObject;

/**
 * A Facebook login, whose answer Facebook's SDK hands over through LoginCallback2: the account
 * that Facebook vouched for (its id, email and name) is logged in at the server as a sign-in
 * service's (GoogleLoginModel, "user_third_login"); the login's listeners hear the outcome through
 * LoginManager.
 */
public class LoginHandler {
    /** The login under way. */
    LoginConfig pendingRequest;
    /** When Facebook's answer came, and when the server's login request went out (ms). */
    long startTime;
    long requestTime;

    void onLoginSuccess(LoginResult result) {
        startTime = System.currentTimeMillis();
        final AccessToken token = result.getAccessToken();
        final LoginConfig config = pendingRequest;
        TaskExecutor.exec(new TaskExecutor.Task() {
            @Override
            public void execute() throws Exception {
                GraphRequest request = GraphRequest.newMeRequest(token, null);
                Bundle fields = new Bundle();
                fields.putString("fields", "id,name,email");
                request.setParameters(fields);
                JSONObject me = request.executeAndWait().getJSONObject();
                if (me == null) {
                    throw new FacebookException("no account from facebook");
                }
                requestTime = System.currentTimeMillis();
                new GoogleLoginModel().login("facebook", token.getUserId(), me.optString("email"), me.optString("name"));
            }

            @Override
            public void callback(Exception e) {
                if (e == null) {
                    onLoginSuccess(config);
                } else {
                    onLoginFailed(config, e);
                }
            }
        });
    }

    void onLoginSuccess(LoginConfig config) {
        LoginManager.notifySuccess(config);
    }

    void onLoginFailed(LoginConfig config, Exception error) {
        AppLogger.debug("LoginHandler", "login failed at the server: " + error.getMessage());
        LoginManager.notifyFailure(config);
    }

    void onLoginCancel(LoginConfig config) {
        LoginManager.notifyFailure(config);
    }

    void onLoginError(LoginConfig config, FacebookException e) {
        AppLogger.debug("LoginHandler", "facebook login failed: " + e.getMessage());
        LoginManager.notifyFailure(config);
    }
}
