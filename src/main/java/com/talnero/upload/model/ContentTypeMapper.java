/*
 * Maps a ContentType to an integer code: VIDEO gives 1, PHOTO gives 2, and any other value gives
 * 0.
 */
package com.talnero.upload.model;

import com.talnero.core.lang.ContentType;

public class ContentTypeMapper {
    public static int toCode(final ContentType type) {
        switch (type) {
            case VIDEO: return 1;
            case PHOTO: return 2;
            default: return 0;
        }
    }

}
