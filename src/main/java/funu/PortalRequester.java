package funu;

/**
 * Tells the pages that show the user's profile to read it again.
 */
public final class PortalRequester {
    private PortalRequester() {
    }

    /** The profile changed (and with it the avatar, when avatarChanged). */
    public static void refresh(boolean profileChanged, boolean avatarChanged) {
        if (profileChanged || avatarChanged) {
            EventBus.getInstance().post("update_user_info");
        }
    }
}
