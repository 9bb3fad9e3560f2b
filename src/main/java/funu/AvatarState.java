package funu;

import com.talnero.rmi.AccountService;

/**
 * The signed-in user as the pages that show avatars and profiles see it.
 */
public class AvatarState {

    /** The signed-in user's id, or null when no one is signed in. */
    public static String getUserId() {
        return AccountService.getInstance().getUserId();
    }
}
