package funu;

import android.text.TextUtils;

import com.talnero.rmi.UserAdminRmi;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the profile as the user edited it (nickname, gender, bio) to the server, then reads the
 * account back from it.
 */
class ProfileSaveTask extends SubscriptionAccountLoadTask {
    ProfileSaveTask(ProfileEditManager owner) {
        super(owner, null);
    }

    @Override
    public void execute() throws Exception {
        if (LoginManager.isLogin()) {
            Map<String, Object> info = new HashMap<>();
            putIfGiven(info, "nick_name", this.owner.getName());
            putIfGiven(info, "gender", this.owner.getGender());
            putIfGiven(info, "description", this.owner.getBio());
            UserAdminRmi.updateUserInfo(info);
        }
        super.execute();
    }

    private static void putIfGiven(Map<String, Object> info, String field, String value) {
        if (!TextUtils.isEmpty(value)) {
            info.put(field, value);
        }
    }
}
