/*
 * Forwards a successful logout to the fragment's onLogoutSuccess; a failed logout is ignored, as
 * onLogoutFailed is empty.
 */
package com.renvelix.main;

public final class HomeLogoutListener implements funu.LogoutListener {
    final BaseHomeFragment fragment;

    HomeLogoutListener(BaseHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLogoutFailed() {
    }

    @Override  // funu.LogoutListener
    public void onLogoutSuccess() {
        this.fragment.onLogoutSuccess();
    }
}
