/*
 * Maps each ContentType ordinal to a case number: PHOTO 1, MUSIC 2, VIDEO 3, APP 4, and 0 for any
 * other constant. Each entry has its own try, so a constant missing at run time is skipped instead
 * of failing class initialization.
 */
package funu;

import com.talnero.core.lang.ContentType;

class ContentTypeOrdinals2 {
    static final int[] $SwitchMap$com$talnero$core$lang$ContentType = new int[ContentType.values().length];

    static {
        try {
            $SwitchMap$com$talnero$core$lang$ContentType[ContentType.PHOTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talnero$core$lang$ContentType[ContentType.MUSIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talnero$core$lang$ContentType[ContentType.VIDEO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talnero$core$lang$ContentType[ContentType.APP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
