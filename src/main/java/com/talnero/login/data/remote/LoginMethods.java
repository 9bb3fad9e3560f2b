package com.talnero.login.data.remote;

import com.talnero.net.rmframework.ICLSZMethod;
import com.talnero.net.rmframework.client.MobileClientException;

import java.util.Map;

/**
 * The remote-call interfaces of the signed-in user's account.
 */
public final class LoginMethods {
    /**
     * Edits of the signed-in user's profile.
     */
    public interface ICLSZAdmin extends ICLSZMethod {
        /** Sets the profile fields that the map names (nick_name, avatar, description, ...). */
        @RemoteMethod(method = "user_info_update")
        void updateUserInfo(Map<String, Object> info) throws MobileClientException;

        /** Uploads the local file at the path and gives the address it can be read back at. */
        @RemoteMethod(method = "upload_url_request")
        String getUserValue(String path) throws MobileClientException;
    }

    private LoginMethods() {
    }
}
