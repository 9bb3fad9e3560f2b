package com.talnero.user;

import com.talnero.entity.user.SZUser;
import com.talnero.net.rmframework.client.MobileClientException;

import funu.TaskExecutor;

import org.json.JSONObject;

/**
 * Loads the signed-in user's info from the server on a task thread: the raw reply, and the user
 * parsed from it.
 */
public class UserInfoLoader {
    volatile JSONObject rawInfo;
    volatile SZUser userInfo;

    public void load() {
        TaskExecutor.execute(new UserInfoLoadTask(this));
    }

    /** Null until a load has parsed a reply. */
    public SZUser getUserInfo() {
        return userInfo;
    }

    JSONObject fetchUserInfo() throws MobileClientException {
        return ApiManager.service().getUserExtInfo();
    }

    static SZUser parseUserInfo(JSONObject json) {
        return new SZUser(json);
    }
}
