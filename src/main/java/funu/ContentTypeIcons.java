/*
 * Maps a content type to a drawable resource id. Apps and games share one icon; contact, photo,
 * music and video each get their own.
 */
package funu;

import com.talnero.core.lang.ContentType;

import video.watchit.R;

public class ContentTypeIcons {


    public static int getIconRes(final ContentType type) {
        // Any other type gets the default icon; a null type throws NullPointerException from the
        // enum switch.
        switch (type) {
            case APP:
            case GAME:
                return R.drawable.ma;
            case CONTACT:
                return R.drawable.mz;
            case PHOTO:
                return R.drawable.nz;
            case MUSIC:
                return R.drawable.a_w;
            case VIDEO:
                return R.drawable.pl;
            default:
                return R.drawable.n4;
        }
    }
}
