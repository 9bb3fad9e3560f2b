package com.talnero.ccm.msg;

/**
 * How a command message is laid out when it shows.
 */
public enum MsgStyle {
    SINGLE_MSG,
    NORMAL_MSG,
    NORMAL_BTN_MSG,
    IMAGE_MSG,
    FULLSCREEN_AD,
    MULTI_IMAGE_MSG,
    SINGLE_CONTENT,
    MULTI_CONTENT,
    FLASH_MSG,
    SPLASH_MSG,
    UNKNOWN
}
