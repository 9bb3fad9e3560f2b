package funu;

import android.text.TextUtils;

import com.talnero.rmi.UserAdminRmi;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends what the user edited of the profile (nickname, gender, bio, avatar) since it was last read to
 * the server, then reads the account back from it.
 */
class ProfileSaveTask extends SubscriptionAccountLoadTask {
    ProfileSaveTask(ProfileEditManager owner) {
        super(owner, null);
    }

    @Override
    public void execute() throws Exception {
        if (LoginManager.isLogin() && !this.owner.edited.isEmpty()) {
            Map<String, Object> info = new HashMap<>();
            if (this.owner.edited.contains("nick_name")) {
                putIfGiven(info, "nick_name", this.owner.getName());
            }
            if (this.owner.edited.contains("gender")) {
                putIfGiven(info, "gender", this.owner.getGender());
            }
            if (this.owner.edited.contains("description")) {
                putIfGiven(info, "description", this.owner.getBio());
            }
            if (this.owner.edited.contains("avatar")) {
                putIfGiven(info, "avatar", this.owner.getPhotoPath());
            }
            UserAdminRmi.updateUserInfo(info);
            this.owner.edited.clear();
        }
        super.execute();
    }

    private static void putIfGiven(Map<String, Object> info, String field, String value) {
        if (!TextUtils.isEmpty(value)) {
            info.put(field, value);
        }
    }
}
