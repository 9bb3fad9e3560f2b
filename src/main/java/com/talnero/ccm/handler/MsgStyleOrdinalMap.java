/*
 * Builds a lookup table that turns each MsgStyle constant's ordinal into a fixed case number from
 * 1 to 11. A switch can then branch on these stable numbers rather than on raw ordinals, which
 * shift if the enum is reordered. The table is filled once, in the static initializer, when the
 * class is first used.
 */
package com.talnero.ccm.handler;

import com.talnero.ccm.msg.MsgStyle;

// Maps MsgStyle ordinals to switch case indices
class MsgStyleOrdinalMap {
    /**
     * The array is sized to the enum's current constant count. Any ordinal not assigned below
     * keeps the default 0, which matches none of the case numbers, for example a constant later
     * added to MsgStyle.
     */
    static final int[] $SwitchMap$com$talnero$ccm$msg$MsgStyle = new int[MsgStyle.values().length];

    static {
        // Each assignment sits in its own try. If one constant is missing from the MsgStyle loaded
        // at runtime, the NoSuchFieldError skips only that entry and the rest are still filled.
        try {
            $SwitchMap$com$talnero$ccm$msg$MsgStyle[MsgStyle.SINGLE_MSG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$talnero$ccm$msg$MsgStyle[MsgStyle.NORMAL_MSG.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$talnero$ccm$msg$MsgStyle[MsgStyle.NORMAL_BTN_MSG.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$talnero$ccm$msg$MsgStyle[MsgStyle.IMAGE_MSG.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$talnero$ccm$msg$MsgStyle[MsgStyle.FULLSCREEN_AD.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$talnero$ccm$msg$MsgStyle[MsgStyle.MULTI_IMAGE_MSG.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            $SwitchMap$com$talnero$ccm$msg$MsgStyle[MsgStyle.SINGLE_CONTENT.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            $SwitchMap$com$talnero$ccm$msg$MsgStyle[MsgStyle.MULTI_CONTENT.ordinal()] = 8;
        } catch (NoSuchFieldError e8) {
        }
        try {
            $SwitchMap$com$talnero$ccm$msg$MsgStyle[MsgStyle.FLASH_MSG.ordinal()] = 9;
        } catch (NoSuchFieldError e9) {
        }
        try {
            $SwitchMap$com$talnero$ccm$msg$MsgStyle[MsgStyle.SPLASH_MSG.ordinal()] = 10;
        } catch (NoSuchFieldError e10) {
        }
        try {
            $SwitchMap$com$talnero$ccm$msg$MsgStyle[MsgStyle.UNKNOWN.ordinal()] = 11;
        } catch (NoSuchFieldError e11) {
        }
    }
}
