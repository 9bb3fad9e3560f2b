package com.talnero.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talnero.core.lang.AppContext;

/**
 * The signed-in user as the login stored it ("user" preferences: user_id, launch_time,
 * interests); no user id means nobody is signed in.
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
        return prefs().getString("user_id", null);
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getUserId());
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
