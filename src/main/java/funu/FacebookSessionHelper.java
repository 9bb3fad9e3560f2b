/*
 * Static wrappers over the Facebook SDK. They read the token string from the current AccessToken,
 * or log out through LoginManager.
 */
package funu;

import com.facebook.AccessToken;

/**
 * 对facebook session的简单封装
 */
public class FacebookSessionHelper {
    /**
     * 获取access token
     * 没有登录等情况下返回null
     */
    public static String getAccessToken() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        return token != null ? token.getToken() : null;
    }

    /**
     * 退出登录
     */
    public static void logOut() {
        com.facebook.login.LoginManager.getInstance().logOut();
    }
}
