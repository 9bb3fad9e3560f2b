package com.talnero.minivideo.v2.widget;

/**
 * The share targets that the video pages offer: one for each social app, and More for the
 * system's share sheet.
 */
public enum ShareType {
    Facebook,
    WhatsApp,
    Line,
    Instagram,
    Twitter,
    Messenger,
    More,
    Telegram
}
