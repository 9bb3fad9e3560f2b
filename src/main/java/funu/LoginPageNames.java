package funu;

/**
 * The login pages' names: the tag that they report as their feature ("LOGIN") and the portal
 * ("login") that a page opened from a login is given.
 */
public final class LoginPageNames {
    private LoginPageNames() {
    }

    public static String getLoginTag() {
        return "LOGIN";
    }

    public static String getLoginSource() {
        return "login";
    }
}
