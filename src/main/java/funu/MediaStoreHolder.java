/*
 * Keeps the MediaStore passed to its constructor in a private field.
 */
package funu;

import com.talnero.media.store.MediaStore;

public class MediaStoreHolder {
    private MediaStore store;

    public MediaStoreHolder(MediaStore store) {
        this.store = store;
    }
}
