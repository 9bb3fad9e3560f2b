/*
 * Two lookup tables from enum ordinal to case number, one for OperateType and one for ShareType,
 * filled once when the class initialises. Each listed constant gets a number from 1 to 8 in the
 * order written, and any constant not listed keeps the array default 0. Both arrays are sized from
 * values().length at that moment, so every ordinal of the enum present at runtime has a slot.
 */
package com.talnero.video.feed.base;

import com.talnero.helper.operatevideo.OperateType;
import com.talnero.minivideo.v2.widget.ShareType;

class EnumSwitchMaps {
    /**
     * Indexed by OperateType.ordinal(). For example, SHARE holds 1 and SLIDE_VOICE holds 8.
     */
    static final int[] $SwitchMap$com$talnero$helper$operatevideo$OperateType = new int[OperateType.values().length];
    static final int[] $SwitchMap$com$talnero$minivideo$v2$widget$ShareType;

    static {
        // Each store has its own try block. If a constant is absent from the enum at runtime, the
        // NoSuchFieldError skips only that entry and the rest still fill.
        try {
            $SwitchMap$com$talnero$helper$operatevideo$OperateType[OperateType.SHARE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$talnero$helper$operatevideo$OperateType[OperateType.DOWNLOAD.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$talnero$helper$operatevideo$OperateType[OperateType.DOWNLOAD_SETTING.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$talnero$helper$operatevideo$OperateType[OperateType.REPORT.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$talnero$helper$operatevideo$OperateType[OperateType.REPORT_ITEM.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$talnero$helper$operatevideo$OperateType[OperateType.NOT_INTEREST.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            $SwitchMap$com$talnero$helper$operatevideo$OperateType[OperateType.SLIDE_BRIGHTNESS.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            $SwitchMap$com$talnero$helper$operatevideo$OperateType[OperateType.SLIDE_VOICE.ordinal()] = 8;
        } catch (NoSuchFieldError e8) {
        }
        // This array is created inside the static block after all OperateType entries are set, not
        // at its declaration. Instagram holds 1 and More holds 8.
        $SwitchMap$com$talnero$minivideo$v2$widget$ShareType = new int[ShareType.values().length];
        try {
            $SwitchMap$com$talnero$minivideo$v2$widget$ShareType[ShareType.Instagram.ordinal()] = 1;
        } catch (NoSuchFieldError e9) {
        }
        try {
            $SwitchMap$com$talnero$minivideo$v2$widget$ShareType[ShareType.Facebook.ordinal()] = 2;
        } catch (NoSuchFieldError e10) {
        }
        try {
            $SwitchMap$com$talnero$minivideo$v2$widget$ShareType[ShareType.Twitter.ordinal()] = 3;
        } catch (NoSuchFieldError e11) {
        }
        try {
            $SwitchMap$com$talnero$minivideo$v2$widget$ShareType[ShareType.Telegram.ordinal()] = 4;
        } catch (NoSuchFieldError e12) {
        }
        try {
            $SwitchMap$com$talnero$minivideo$v2$widget$ShareType[ShareType.Line.ordinal()] = 5;
        } catch (NoSuchFieldError e13) {
        }
        try {
            $SwitchMap$com$talnero$minivideo$v2$widget$ShareType[ShareType.WhatsApp.ordinal()] = 6;
        } catch (NoSuchFieldError e14) {
        }
        try {
            $SwitchMap$com$talnero$minivideo$v2$widget$ShareType[ShareType.Messenger.ordinal()] = 7;
        } catch (NoSuchFieldError e15) {
        }
        try {
            $SwitchMap$com$talnero$minivideo$v2$widget$ShareType[ShareType.More.ordinal()] = 8;
        } catch (NoSuchFieldError e16) {
        }
    }
}
