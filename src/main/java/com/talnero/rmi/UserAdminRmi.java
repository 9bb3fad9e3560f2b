/*
 * Registers the login admin service with CommonParams when the class loads and wraps two of its
 * calls. Both methods throw MobileClientException -1005 when the service lookup is null.
 */
package com.talnero.rmi;

import com.talnero.login.data.remote.CLSZAdmin;
import com.talnero.login.data.remote.LoginMethods;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.client.MobileClientException;

import java.util.Map;

public class UserAdminRmi {
    static {
        CommonParams.register(LoginMethods.ICLSZAdmin.class, CLSZAdmin.class);
    }

    /**
     * Sends the whole map to updateUserInfo in one call and returns nothing.
     */
    public static void updateUserInfo(Map<String, Object> info) throws MobileClientException {
        LoginMethods.ICLSZAdmin rmi = CommonParams.getInstance().getService(LoginMethods.ICLSZAdmin.class);
        if (rmi == null) {
            throw new MobileClientException(-1005, "userUpdate is null!");
        } else {
            rmi.updateUserInfo(info);
        }
    }

    /**
     * Returns the string that getUserValue gives for the key.
     */
    public static String fetchUserValue(String key) throws MobileClientException {
        LoginMethods.ICLSZAdmin rmi = CommonParams.getInstance().getService(LoginMethods.ICLSZAdmin.class);
        if (rmi == null) {
            throw new MobileClientException(-1005, "userUpdate is null!");
        } else {
            return rmi.getUserValue(key);
        }
    }
}
