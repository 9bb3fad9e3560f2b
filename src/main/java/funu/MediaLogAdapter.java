/*
 * Forwards each received media string to the logger under the "Media.DEF" tag.
 */
package funu;

import com.talnero.core.Logger;
import com.talnero.media.StringCallback;

final class MediaLogAdapter implements StringCallback {
    @Override
    public void onStringReceived(String message) {
        Logger.log("Media.DEF", message);
    }
}
