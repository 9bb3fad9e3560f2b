package funu;

/**
 * The signed-in account's side of the login service, as {@link LoginManager.ValueExtractor}s read
 * and update it: its phone number and country, its token, and the login listeners it keeps.
 */
public interface ContactInfo {
    String getPhoneNum();

    String getCountryCode();

    void updateToken();

    void saveSignOutFlag();

    void notifyLogoutSuccess();

    void removeLoginListener(LoginListener listener);

    void removeRemoteLoginListener(String listener);
}
