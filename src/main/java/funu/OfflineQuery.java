package funu;

import android.content.Context;

/**
 * The account as it is kept on the device, as {@link LoginManager.Mapper}s read it.
 */
public interface OfflineQuery {
    /** Whether the account may be read while offline. */
    boolean withOffline();

    String getToken();

    String getUserIconURL();

    /** The user's icon as a Base64 image kept on the device. */
    String getUserIconBase64(Context context);
}
