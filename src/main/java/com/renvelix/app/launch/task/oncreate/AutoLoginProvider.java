/*
 * Auth callback for the network layer. It wraps services in an auto-login interceptor and reads
 * the token and user id from the current account.
 */
package com.renvelix.app.launch.task.oncreate;

import com.talnero.net.rmframework.APIIntercepter;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.AccountService;
import com.talnero.rmi.AccountInfo;
import com.talnero.rmi.AutoLoginIntercepter;

class AutoLoginProvider implements CommonParams.AuthCallback {
    final CommonMainTask mainTask;

    AutoLoginProvider(CommonMainTask mainTask) {
        this.mainTask = mainTask;
    }

    @Override
    public APIIntercepter createInterceptor(Object service) {
        // A new interceptor is created on each call, bound to the given service object.
        return new AutoLoginIntercepter<>(service);
    }

    @Override
    public String getToken() throws MobileClientException {
        // With no signed-in user, both getters return null instead of throwing. Each getter calls
        // getCurrentUser separately, so the token and the id come from two separate reads.
        AccountInfo user = AccountService.getInstance().getCurrentUser();
        return user == null ? null : user.getToken();
    }

    @Override
    public String getUserId() throws MobileClientException {
        AccountInfo user = AccountService.getInstance().getCurrentUser();
        return user == null ? null : user.getUserId();
    }
}
