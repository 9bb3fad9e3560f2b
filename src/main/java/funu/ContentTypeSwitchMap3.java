/*
 * Lookup table that maps ContentType ordinals to case numbers 1 to 11, so code can switch on a
 * fixed int instead of the ordinal. It is filled once in the static initializer, and any slot
 * without an entry keeps 0.
 */
package funu;

import com.talnero.core.lang.ContentType;

class ContentTypeSwitchMap3 {
    /**
     * Sized to the enum length seen at run time, so a constant that has no entry below gets a slot
     * holding 0, which matches none of the numbered cases.
     */
    static final int[] $SwitchMap$com$talnero$core$lang$ContentType = new int[ContentType.values().length];

    static {
        // Each assignment is wrapped on its own, so if a constant is missing from ContentType at
        // run time, NoSuchFieldError skips only that entry and the rest are still filled.
        try {
            // For example, if APP has ordinal 0, slot 0 holds 1.
            $SwitchMap$com$talnero$core$lang$ContentType[ContentType.APP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$talnero$core$lang$ContentType[ContentType.GAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$talnero$core$lang$ContentType[ContentType.PHOTO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$talnero$core$lang$ContentType[ContentType.MUSIC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$talnero$core$lang$ContentType[ContentType.VIDEO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$talnero$core$lang$ContentType[ContentType.CONTACT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$talnero$core$lang$ContentType[ContentType.FILE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$talnero$core$lang$ContentType[ContentType.DOCUMENT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$talnero$core$lang$ContentType[ContentType.ZIP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$talnero$core$lang$ContentType[ContentType.EBOOK.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$talnero$core$lang$ContentType[ContentType.TOPFREE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
    }
}
