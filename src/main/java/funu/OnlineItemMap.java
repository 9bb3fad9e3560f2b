/*
 * Table from OnlineItemType ordinal to switch case numbers 1 to 3; every other ordinal stays 0.
 */
package funu;

import com.talnero.content.item.online.OnlineItemType;

class OnlineItemMap {
    static final int[] $SwitchMap$com$talnero$content$item$online$OnlineItemType = new int[OnlineItemType.values().length];

    static {
        // Separate try blocks mean a constant missing at run time leaves only its own slot at 0.
        try {
            $SwitchMap$com$talnero$content$item$online$OnlineItemType[OnlineItemType.SLIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talnero$content$item$online$OnlineItemType[OnlineItemType.SHORT_VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talnero$content$item$online$OnlineItemType[OnlineItemType.MINI_VIDEO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
