package com.talnero.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talnero.core.lang.AppContext;
import com.talnero.entity.user.SZUser;
import com.talnero.rmi.AccountService;

import org.json.JSONObject;

import funu.LoginManager;
import funu.ProfileEditManager;
import funu.UserPrefs;

/**
 * The signed-in user: the account that AccountService keeps, and what the app stored about the
 * user ("user" preferences: launch_time, interests).
 */
public class UserManager {
    private static final String PREFS = "user";

    private String currentInfo;
    private SZUser currentUser;

    public static UserManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getUserId() {
        return AccountService.getInstance().getUserId();
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(AccountService.getInstance().getToken());
    }

    /**
     * The signed-in user as the login gave it, or null when nobody is signed in. The same user is
     * given until the login changes, so what the pages set on it (a new nickname or avatar) holds.
     */
    public synchronized SZUser getCurrentUser() {
        JSONObject info = LoginManager.getUserInfo();
        String raw = info == null ? null : info.toString();
        if (!TextUtils.equals(raw, currentInfo)) {
            currentInfo = raw;
            currentUser = info == null ? null : new SZUser(info);
        }
        return currentUser;
    }

    public long getLaunchTime() {
        return prefs().getLong("launch_time", 0);
    }

    public String getInterests() {
        return prefs().getString("interests", null);
    }

    /**
     * Run by the launch's logout task. A login that the last run marked as under way and never
     * ended (the app stopped before its result) is dropped with the half-kept account; a
     * finished login, or none, is left as it is.
     */
    public void logout() {
        AccountService account = AccountService.getInstance();
        if (!account.isLoggingIn()) {
            return;
        }
        if (!isLoggedIn()) {
            account.reset();
        }
        account.resetLoginState();
    }

    /** A new nickname, sent to the server with the profile's next save (ProfileChangeNotifier). */
    public void updateNickname(String nickname) {
        ProfileEditManager.getInstance().setName(nickname);
    }

    /** The user's avatar: a default icon by index, or -1 for the photo kept in AvatarHelper's file. */
    public void updateUserIcon(int iconIndex, String avatarPath) {
        UserPrefs.setUserIconIndex(iconIndex);
    }

        /** Forgets what was kept of the previous user (the interests picked). */
    public void clear() {
        prefs().edit().remove("interests").apply();
    }

    private static final class InstanceHolder {
        private static final UserManager INSTANCE = new UserManager();
    }

    private UserManager() {
    }
}
