package funu;

import android.content.Context;

/**
 * The account's login state as the login pages record it: false once a login has ended on the
 * server's word, so the user is asked to log in again.
 */
public final class LoginNavigator {
    private LoginNavigator() {
    }

    public static void openLogin(Context context, boolean loggedIn) {
        ErrorMessages.setLoggedOut(!loggedIn);
    }
}
