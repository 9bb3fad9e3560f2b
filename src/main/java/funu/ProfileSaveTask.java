package funu;

import android.text.TextUtils;

import com.talnero.rmi.UserAdminRmi;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Sends what the user edited of the profile (nickname, gender, bio, avatar) since it was last read to
 * the server, then reads the account back from it.
 */
class ProfileSaveTask extends SubscriptionAccountLoadTask {
    /** The fields this save sent: they stay edited until its callback, on the main thread. */
    private Set<String> sent = Collections.emptySet();

    ProfileSaveTask(ProfileEditManager owner) {
        super(owner, null);
    }

    @Override
    public void execute() throws Exception {
        // What is edited while this save is on its way stays for the next save.
        Set<String> edited = new HashSet<>(this.owner.edited);
        if (LoginManager.isLogin() && !edited.isEmpty()) {
            Map<String, Object> info = new HashMap<>();
            if (edited.contains("nick_name")) {
                putIfGiven(info, "nick_name", this.owner.getName());
            }
            if (edited.contains("gender")) {
                putIfGiven(info, "gender", this.owner.getGender());
            }
            if (edited.contains("description")) {
                putIfGiven(info, "description", this.owner.getBio());
            }
            if (edited.contains("avatar")) {
                putIfGiven(info, "avatar", this.owner.getPhotoPath());
            }
            UserAdminRmi.updateUserInfo(info);
            sent = edited;
        }
        super.execute();
    }

    /**
     * The sent fields leave the edited ones only now, so an account load that read the profile
     * before this save and answers meanwhile still finds them edited and doesn't undo them.
     */
    @Override
    public void callback(Exception e) {
        this.owner.edited.removeAll(sent);
        super.callback(e);
    }

    private static void putIfGiven(Map<String, Object> info, String field, String value) {
        if (!TextUtils.isEmpty(value)) {
            info.put(field, value);
        }
    }
}
