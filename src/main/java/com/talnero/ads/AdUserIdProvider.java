package com.talnero.ads;

import funu.LoginManager;

final class AdUserIdProvider implements funu.UserIdProvider {
    AdUserIdProvider() {
    }

    @Override
    public String getUserId() {
        try {
            return LoginManager.getUserId();
        } catch (Throwable th) {
            return "";
        }
    }
}
