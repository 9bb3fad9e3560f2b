package funu;

import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.client.MobileClientException;

/** What the push-video fetch asks the remote-call layer. */
class RmiHelper {
    /** The user's login token for the video's fetch, or null when nobody is logged in. */
    static String getToken(String itemId) throws MobileClientException {
        return CommonParams.getInstance().getToken();
    }

    /** The server answered that the video is gone (not found). */
    static boolean isItemDeleted(MobileClientException e) {
        return e.error == 404;
    }
}
