package funu;

import com.talnero.entity.item.info.SZSubscriptionAccount;

/**
 * The signed-in user's profile as the profile pages edit it, filled from the user's account on the
 * server.
 */
public class ProfileEditManager {
    private static final ProfileEditManager INSTANCE = new ProfileEditManager();

    private String name;
    private String avatarUrl;

    /** Told when the profile has been read again. */
    public interface Listener {
        void onChanged();
    }

    public static ProfileEditManager getInstance() {
        return INSTANCE;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Reads the signed-in user's account again on a task thread, fills the profile from it, then
     * tells the listener, if one is given.
     */
    public void addListener(Listener listener) {
        TaskBase.exec(new SubscriptionAccountLoadTask(this, listener));
    }

    /** Takes the profile from the account; a null account (the read failed) keeps it as it is. */
    public void fillFrom(SZSubscriptionAccount account) {
        if (account != null) {
            name = account.getName();
            avatarUrl = account.getAvatarUrl();
        }
    }
}
