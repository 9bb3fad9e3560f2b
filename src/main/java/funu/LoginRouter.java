package funu;

import android.content.Context;

/**
 * The context is not kept; each instance creates its own store.
 */
public class LoginRouter implements LoginModel {
    private LoginDataStore store = new LoginDataStore();

    public LoginRouter(Context context) {
    }
}
