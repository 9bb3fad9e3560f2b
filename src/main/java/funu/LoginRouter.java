/*
 * Keeps its own LoginDataStore; the constructor ignores the given context.
 */
package funu;

import android.content.Context;

public class LoginRouter implements BaseListener {
    private LoginDataStore store = new LoginDataStore();

    public LoginRouter(Context context) {
    }
}
