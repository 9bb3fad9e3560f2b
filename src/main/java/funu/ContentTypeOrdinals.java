/*
 * Lookup table for switching on ContentType, where only APP maps to 1 and every other ordinal
 * stays 0.
 */
package funu;

import com.talnero.core.lang.ContentType;

class ContentTypeOrdinals {

    static final int[] $SwitchMap$com$talnero$ads$download$base$ContentType = new int[ContentType.values().length];

    static {
        try {
            $SwitchMap$com$talnero$ads$download$base$ContentType[ContentType.APP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
