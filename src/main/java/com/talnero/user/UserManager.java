package com.talnero.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talnero.core.lang.AppContext;
import com.talnero.rmi.AccountService;

/**
 * The signed-in user: the account that AccountService keeps, and what the app stored about the
 * user ("user" preferences: launch_time, interests).
 */
public class UserManager {
    private static final String PREFS = "user";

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

    public long getLaunchTime() {
        return prefs().getLong("launch_time", 0);
    }

    public String getInterests() {
        return prefs().getString("interests", null);
    }

    private static final class InstanceHolder {
        private static final UserManager INSTANCE = new UserManager();
    }

    private UserManager() {
    }
}
