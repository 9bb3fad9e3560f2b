package funu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;

import com.talnero.component.login.config.LoginConfig;
import com.talnero.core.lang.AppContext;
import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;
import com.talnero.rmi.AccountInfo;
import com.talnero.rmi.AccountService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The login state that the screens read (logged in, user id, name, avatar), kept in the account
 * store of {@link AccountService}; login and logout tell the registered listeners.
 */
public final class LoginManager {
    private static final String KEY_NAME = "user_name";
    private static final String KEY_AVATAR = "user_avatar";
    private static final String KEY_TYPE = "user_type";
    private static final String KEY_SUBSCRIBED = "subscribed";
    private static final String KEY_CONFIG_PORTAL = "login_portal";
    private static final String KEY_INFO = "user_info";

    /** The config that a visitor login is told with: it came from no login page. */
    private static final LoginConfig VISITOR_CONFIG = new LoginConfig.Builder().setPortal("visitor").build();

    private static final List<LoginListener> LOGIN_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<LogoutListener> LOGOUT_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<AccountListener> ACCOUNT_LISTENERS = new CopyOnWriteArrayList<>();

    /** Hears the account itself change: afterLogin once a login succeeded, afterLogout once it is gone. */
    public interface AccountListener {
        void afterLogin();

        void afterLogout();
    }

    private LoginManager() {
    }

    /** The profile fields sit in the same "account" preferences that AccountService keeps. */
    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    public static boolean isLogin() {
        return AccountService.getInstance().getCurrentUser() != null;
    }

    public static String getUserId() {
        return AccountService.getInstance().getUserId();
    }

    public static String getUserName() {
        return prefs().getString(KEY_NAME, null);
    }

    public static String getAvatarUrl() {
        return prefs().getString(KEY_AVATAR, null);
    }

    /** The method of the last login: "phone", "email", ... */
    public static String getUserType() {
        return prefs().getString(KEY_TYPE, null);
    }

    /**
     * The signed-in user's account as the login's answer gave it, with the login method as
     * "user_type"; null when nobody is signed in.
     */
    public static JSONObject getUserInfo() {
        String info = prefs().getString(KEY_INFO, null);
        if (!isLogin() || info == null) {
            return null;
        }
        try {
            return new JSONObject(info).put("user_type", getUserType());
        } catch (JSONException e) {
            return null;
        }
    }

    public static boolean isSubscribed() {
        return prefs().getBoolean(KEY_SUBSCRIBED, false);
    }

    public static AccountInfo getAccountInfo() {
        return AccountService.getInstance().getCurrentUser();
    }

    public static void addLoginListener(LoginListener listener) {
        if (listener != null && !LOGIN_LISTENERS.contains(listener)) {
            LOGIN_LISTENERS.add(listener);
        }
    }

    public static void removeLoginListener(LoginListener listener) {
        LOGIN_LISTENERS.remove(listener);
    }

    public static void addLoginListener(AccountListener listener) {
        if (listener != null && !ACCOUNT_LISTENERS.contains(listener)) {
            ACCOUNT_LISTENERS.add(listener);
        }
    }

    public static void removeLoginListener(AccountListener listener) {
        ACCOUNT_LISTENERS.remove(listener);
    }

    public static void addLogoutListener(LogoutListener listener) {
        if (listener != null && !LOGOUT_LISTENERS.contains(listener)) {
            LOGOUT_LISTENERS.add(listener);
        }
    }

    public static void removeLogoutListener(LogoutListener listener) {
        LOGOUT_LISTENERS.remove(listener);
    }

    /**
     * Tells the listeners that the user is logged in already, or opens the login screen with the
     * config; the screen's outcome comes back through notifySuccess or notifyFailure.
     */
    public static void login(Context context, LoginConfig config) {
        if (isLogin()) {
            for (LoginListener listener : LOGIN_LISTENERS) {
                listener.onLogined(config);
            }
            return;
        }
        saveConfig(config);
        Intent intent = new Intent().setClassName(context, "com.talnero.login.ui.activity.ChooseLoginActivity");
        intent.putExtra("login_config", (Parcelable) config);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Keeps the portal of the login under way, read back by the stats of its outcome. */
    public static void saveConfig(LoginConfig config) {
        prefs().edit().putString(KEY_CONFIG_PORTAL, config == null ? null : config.getPortal()).apply();
    }

    /** Logs in with email and password on the task thread; a refusal is thrown to the caller. */
    public static void loginByEmail(String email, String password) throws MobileClientException {
        sendEmailLogin("user_login", email, password);
    }

    /** Sends an email and password with the method; the account that the server answers is kept. */
    public static void sendEmailLogin(String method, String email, String password) throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        CommonParams.getInstance().appendCommonParams(params);
        params.put("email", email);
        params.put("password", password);
        Object result = RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), method, params);
        if (!(result instanceof JSONObject) || TextUtils.isEmpty(((JSONObject) result).optString("token"))) {
            throw new MobileClientException(-1004, "login result is illegal!");
        }
        saveAccount((JSONObject) result, "email");
    }

    /** Keeps the account that the server's login answer holds, and the login method. */
    public static void saveAccount(JSONObject json, String loginType) {
        AccountService.getInstance().setAccount(json.optString("user_id", json.optString("id")), json.optString("token"));
        prefs().edit().putString(KEY_NAME, json.optString("name", json.optString("nick_name")))
                .putString(KEY_AVATAR, json.optString("avatar"))
                .putString(KEY_TYPE, loginType)
                .putString(KEY_INFO, json.toString())
                .apply();
    }

    /** Reads the signed-in user's profile again from the server. */
    public static void reload() throws MobileClientException {
        if (!isLogin()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        CommonParams.getInstance().appendCommonParams(params);
        Object result = RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), "user_info_get", params);
        if (result instanceof JSONObject) {
            JSONObject json = (JSONObject) result;
            prefs().edit().putString(KEY_NAME, json.optString("name", json.optString("nick_name")))
                    .putString(KEY_AVATAR, json.optString("avatar"))
                    .apply();
        }
    }

    public static void notifySuccess(LoginConfig config) {
        AccountService.getInstance().resetLoginState();
        for (LoginListener listener : LOGIN_LISTENERS) {
            listener.onLoginSuccess(config);
        }
        for (AccountListener listener : ACCOUNT_LISTENERS) {
            listener.afterLogin();
        }
    }

    public static void notifyFailure(LoginConfig config) {
        AccountService.getInstance().resetLoginState();
        for (LoginListener listener : LOGIN_LISTENERS) {
            listener.onLoginFailed(config);
        }
    }

    /**
     * A login that keeps no account (a visitor) has ended: the listeners, pages among them, hear it
     * as logged in on the main thread, also when the login ran on a task thread.
     */
    public static void notifyLoggedIn() {
        AccountService.getInstance().resetLoginState();
        Runnable notify = () -> {
            for (LoginListener listener : LOGIN_LISTENERS) {
                listener.onLogined(VISITOR_CONFIG);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notify.run();
        } else {
            new Handler(Looper.getMainLooper()).post(notify);
        }
    }

    /** Ends the session on the server, then forgets it here; run on a task thread. */
    public static void signOut() throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        CommonParams.getInstance().appendCommonParams(params);
        RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), "user_logout", params);
        clearAccount();
    }

    /** Forgets the account here and tells the logout listeners. */
    public static void logout() {
        clearAccount();
        onSignOutSuccess();
    }

    public static void onSignOutSuccess() {
        for (LogoutListener listener : LOGOUT_LISTENERS) {
            listener.onLogoutSuccess();
        }
        for (AccountListener listener : ACCOUNT_LISTENERS) {
            listener.afterLogout();
        }
    }

    public static void statsSignOut(boolean success) {
        Map<String, String> extras = new HashMap<>();
        extras.put("result", success ? "success" : "failed");
        StatsReporter.reportEvent("/me/setting", "/signout", "signout", extras);
    }

    private static void clearAccount() {
        AccountService.getInstance().reset();
        prefs().edit().remove(KEY_NAME).remove(KEY_AVATAR).remove(KEY_TYPE).remove(KEY_INFO).remove(KEY_SUBSCRIBED).apply();
        ProfileEditManager.getInstance().clear();
    }

    /** Reads one value from, or acts on, the signed-in account's {@link ContactInfo}. */
    public interface ValueExtractor<T> {
        T extract(ContactInfo contactInfo);
    }

    /** Reads one value from the account kept on the device. */
    public interface Mapper<T> {
        T extract(OfflineQuery query);
    }
}
