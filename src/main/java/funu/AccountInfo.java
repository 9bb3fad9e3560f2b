package funu;

import org.json.JSONObject;

/**
 * The name of the signed-in account as the user logs in with it: its email, else its phone
 * number; empty when nobody is signed in.
 */
public final class AccountInfo {
    private AccountInfo() {
    }

    public static String getAccountName() {
        JSONObject info = LoginManager.getUserInfo();
        if (info == null) {
            return "";
        }
        String email = info.optString("email");
        return email.isEmpty() ? info.optString("phone") : email;
    }
}
