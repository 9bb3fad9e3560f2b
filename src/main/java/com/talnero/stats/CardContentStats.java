package com.talnero.stats;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;

import funu.StatsReporter;

/**
 * Click and show events of the content cards; a click names the part of the card that was hit.
 */
public class CardContentStats {
    public enum ClickArea {
        CONTENT("content"), TITLE("title"), AVATAR("avatar"), FOLLOW("follow"), UNFOLLOW("unfollow"),
        PLAY("play"), MORE("more"), SHARE("share"), DOWNLOAD("download"), DISLIKE("dislike"),
        NOT_INTEREST("not_interest"), REPORT("report"), VIDEO_ITEM("video_item"),
        CLICK_RESTART("click_restart"), SHAREIT_BANNER("shareit_banner"), OTHER("other");

        private final String value;

        ClickArea(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public static void reportClick(ClickStatsBean bean) {
        StatsReporter.reportClick(bean);
    }

    public static void reportShow(ClickStatsBean bean) {
        StatsReporter.reportShow(bean);
    }

    public static void clickContent(ClickStatsBean bean) {
        reportClick(bean);
    }

    public static void collectClick(ClickStatsBean bean) {
        reportClick(bean);
    }

    public static void onContentClick(ClickStatsBean bean) {
        reportClick(bean);
    }

    public static void statsClick(ClickStatsBean bean) {
        reportClick(bean);
    }

    public static void showContent(ClickStatsBean bean) {
        reportShow(bean);
    }

    public static void onContentShow(ClickStatsBean bean) {
        reportShow(bean);
    }

    public static void statsShow(ClickStatsBean bean) {
        reportShow(bean);
    }
}
