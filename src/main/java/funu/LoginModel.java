package funu;

import com.talnero.login.data.remote.UserProfileRemote;
import com.talnero.net.rmframework.client.MobileClientException;

/**
 * The account pages' model: the signed-in user's profile as the user edits it, kept on the
 * device and sent to the server.
 */
public class LoginModel implements BaseListener {

    /**
     * Keeps the nickname, gender and chosen default avatar (-1: none) on the device, then sends the
     * nickname and gender to the server when someone is signed in. Runs on a task thread.
     */
    public void saveProfile(String nickname, String gender, int iconIndex) throws MobileClientException {
        UserPrefs.setNickname(nickname);
        UserPrefs.setGender(gender);
        UserPrefs.setUserIconIndex(iconIndex);
        if (LoginManager.isLogin()) {
            UserProfileRemote.updateUserInfo(null, nickname, null, null, gender);
        }
    }
}
