/*
 * Forwards each content type change to the host's controller, reading host.controller at call time
 * rather than at construction.
 */
package funu;

import com.talnero.core.lang.ContentType;
import com.talnero.media.ContentTypeListener;

class MediaTypeListener implements ContentTypeListener {
    final MediaHost host;

    MediaTypeListener(MediaHost player) {

        this.host = player;
    }
    @Override
    public void onContentTypeChanged(ContentType type) {
        this.host.controller.onContentTypeChanged(type);
    }
}
