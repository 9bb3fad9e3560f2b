/*
 * Receives the new content type whenever a change is reported.
 */
package com.talnero.media;

import com.talnero.core.lang.ContentType;

public interface ContentTypeListener {
    void onContentTypeChanged(ContentType contentType);
}
