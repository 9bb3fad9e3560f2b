/*
 * A Runnable that fetches user info into the shared loader, storing the raw result and then its
 * parsed form.
 */
package com.talnero.user;

class UserInfoLoadTask implements Runnable {
    final UserInfoLoader loader;

    UserInfoLoadTask(UserInfoLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        try {
            loader.rawInfo = loader.fetchUserInfo();
            // If parsing throws, rawInfo is already replaced but userInfo keeps its old value. The
            // exception is only printed.
            loader.userInfo = UserInfoLoader.parseUserInfo(loader.rawInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
