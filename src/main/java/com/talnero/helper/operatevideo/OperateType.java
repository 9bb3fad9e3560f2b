/*
 * Lists the kinds of video menu operations that OperateRequest carries and that the presenter and
 * its callbacks route.
 */
package com.talnero.helper.operatevideo;

public enum OperateType {
    SHARE,
    DOWNLOAD,
    DOWNLOAD_SETTING,
    REPORT,
    REPORT_ITEM,
    NOT_INTEREST,
    SAVE_SETTING,
    BARRAGE_OPTIONS,
    SLIDE_BRIGHTNESS,
    SLIDE_VOICE
}
