/*
 * Table indexed by ContentType ordinal that gives MUSIC the value 1 and VIDEO the value 2, so
 * switch code can branch on small fixed numbers.
 */
package funu;

import com.talnero.core.lang.ContentType;

// Maps ContentType ordinals to switch case indices.
class ContentTypeSwitchMap2 {
    /**
     * Any constant not set below keeps the default value 0.
     */
    static final int[] $SwitchMap$com$talnero$core$lang$ContentType = new int[ContentType.values().length];

    static {
        try {
            $SwitchMap$com$talnero$core$lang$ContentType[ContentType.MUSIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talnero$core$lang$ContentType[ContentType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
