package com.talnero.user;

import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.client.MobileClientException;

import funu.TaskExecutor;

/**
 * The signed-in user's remote calls (ICLSZUser). Profile reports run on a task thread, one at a
 * time under lock.
 */
public class ApiManager {
    static {
        CommonParams.register(ICLSZUser.class, CLSZUser.class);
    }

    final Object lock = new Object();

    static ICLSZUser service() throws MobileClientException {
        ICLSZUser rmi = CommonParams.getInstance().getService(ICLSZUser.class);
        if (rmi == null) {
            throw new MobileClientException(-1005, "user service is null!");
        }
        return rmi;
    }

    public void updateUserInfoAsync() {
        TaskExecutor.execute(new UpdateUserInfoTask(this, "ApiManager.updateUserInfo"));
    }

    void updateUserInfo() throws MobileClientException {
        service().reportUserProfile();
    }
}
