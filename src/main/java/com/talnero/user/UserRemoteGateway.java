/*
 * Implements the user info service by passing each call straight to UserProfileRemote: profile
 * updates, with or without birthday and gender, and icon upload. Remote failures propagate as
 * MobileClientException.
 */
package com.talnero.user;

import com.talnero.login.data.remote.UserProfileRemote;
import com.talnero.net.rmframework.client.MobileClientException;

import funu.UserInfoService;

public class UserRemoteGateway implements UserInfoService {
    /**
     * A three-field update overload. Unlike the five-field one below, it carries no override
     * annotation.
     */
    public void updateUserInfo(String key, String name, String photoUrl) throws MobileClientException {
        UserProfileRemote.updateUserInfo(key, name, photoUrl);

    }

    @Override
    public String uploadUserIcon(String path) throws MobileClientException {
        // Returns the string the remote upload gives for the local file path, unchanged.
        return UserProfileRemote.uploadUserIcon(path);
    }

    @Override
    public void updateUserInfo(String key, String name, String photoUrl, String birthday, String gender) throws MobileClientException {
        UserProfileRemote.updateUserInfo(key, name, photoUrl, birthday, gender);
    }
}
