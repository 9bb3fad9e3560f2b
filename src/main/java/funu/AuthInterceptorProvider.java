/*
 * Supplies authentication data to the request framework by handing out an auto-login interceptor
 * for each call and reading the token and user id from the logged-in account. Both getters ask the
 * account service again on every call, so they follow login and logout right away, and they return
 * null when no user is logged in.
 */
package funu;

import com.talnero.net.rmframework.APIIntercepter;
import com.talnero.net.rmframework.auth.AuthProvider;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.AccountService;
import com.talnero.rmi.AutoLoginIntercepter;
import com.talnero.rmi.AccountInfo;

class AuthInterceptorProvider implements AuthProvider {
    final BaseApp owner;

    AuthInterceptorProvider(BaseApp app) {
        owner = app;
    }

    @Override
    public APIIntercepter createIntercepter(Object extrainfo) {
        return new AutoLoginIntercepter<>(extrainfo);
    }

    @Override
    public String getToken() throws MobileClientException {
        AccountInfo user = AccountService.getInstance().getLoginUser();
        return user == null ? null : user.getToken();
    }

    @Override
    public String getUserId() throws MobileClientException {
        AccountInfo user = AccountService.getInstance().getLoginUser();
        return user == null ? null : user.getUserId();
    }
}
