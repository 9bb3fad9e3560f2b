package funu;

/**
 * Loads the signed-in user's session (the account store) on the start's sub thread, so that the
 * screens' first login check finds it loaded.
 */
public class SessionHelper {
    public static void start() {
        LoginManager.isLogin();
    }
}
