package com.talnero.login.data.remote;

import android.text.TextUtils;

import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.UserAdminRmi;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's profile edits on the server, through the login admin service: only the
 * fields that are given (not empty) are sent.
 */
public final class UserProfileRemote {
    private UserProfileRemote() {
    }

    public static void updateUserInfo(String key, String name, String photoUrl) throws MobileClientException {
        updateUserInfo(key, name, photoUrl, null, null);
    }

    public static void updateUserInfo(String key, String name, String photoUrl, String birthday, String gender)
            throws MobileClientException {
        Map<String, Object> info = new HashMap<>();
        putIfGiven(info, "key", key);
        putIfGiven(info, "nick_name", name);
        putIfGiven(info, "avatar", photoUrl);
        putIfGiven(info, "birthday", birthday);
        putIfGiven(info, "gender", gender);
        UserAdminRmi.updateUserInfo(info);
    }

    /** Uploads the icon file at the path and gives the address it can be read back at. */
    public static String uploadUserIcon(String path) throws MobileClientException {
        return UserAdminRmi.fetchUserValue(path);
    }

    private static void putIfGiven(Map<String, Object> info, String field, String value) {
        if (!TextUtils.isEmpty(value)) {
            info.put(field, value);
        }
    }
}
