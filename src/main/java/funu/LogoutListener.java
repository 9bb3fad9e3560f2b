package funu;

/**
 * Told when the signed-in user has logged out, or when a logout failed.
 */
public interface LogoutListener {
    void onLogoutSuccess();

    void onLogoutFailed();
}
