package funu;

import com.talnero.media.ContentTypeListener;

/**
 * A media player's host: its controller hears which content type's items changed.
 */
class MediaHost {
    ContentTypeListener controller;
}
