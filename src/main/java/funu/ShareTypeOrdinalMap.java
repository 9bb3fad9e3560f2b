/*
 * Maps each ShareType ordinal to a fixed case number from 1 to 8, so a switch over ShareType can
 * run on a plain int. It is built from ShareType.values() at class initialisation, so it follows
 * the enum's ordinals at run time.
 */
package funu;

import com.talnero.minivideo.v2.widget.ShareType;

public final class ShareTypeOrdinalMap {
    /**
     * The array has one slot per ShareType constant; a constant not set below keeps 0, which
     * matches none of the cases 1 to 8.
     */
    public static final int[] $SwitchMap$com$talnero$minivideo$v2$widget$ShareType = new int[ShareType.values().length];

    static {
        $SwitchMap$com$talnero$minivideo$v2$widget$ShareType[ShareType.Facebook.ordinal()] = 1;
        $SwitchMap$com$talnero$minivideo$v2$widget$ShareType[ShareType.WhatsApp.ordinal()] = 2;
        $SwitchMap$com$talnero$minivideo$v2$widget$ShareType[ShareType.Line.ordinal()] = 3;
        $SwitchMap$com$talnero$minivideo$v2$widget$ShareType[ShareType.Instagram.ordinal()] = 4;
        $SwitchMap$com$talnero$minivideo$v2$widget$ShareType[ShareType.Twitter.ordinal()] = 5;
        $SwitchMap$com$talnero$minivideo$v2$widget$ShareType[ShareType.Messenger.ordinal()] = 6;
        $SwitchMap$com$talnero$minivideo$v2$widget$ShareType[ShareType.More.ordinal()] = 7;
        $SwitchMap$com$talnero$minivideo$v2$widget$ShareType[ShareType.Telegram.ordinal()] = 8;
    }
}
