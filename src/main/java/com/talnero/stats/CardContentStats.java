package com.talnero.stats;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.innernal.LoadSource;

import java.util.LinkedHashMap;

import funu.PveStatsBuilder;
import funu.StatsReporter;

/**
 * Click and show events of the content cards; a click names the part of the card that was hit.
 */
public class CardContentStats {
    public enum ClickArea {
        CONTENT("content"), TITLE("title"), AVATAR("avatar"), FOLLOW("follow"), UNFOLLOW("unfollow"),
        PLAY("play"), MORE("more"), SHARE("share"), DOWNLOAD("download"), DISLIKE("dislike"),
        NOT_INTEREST("not_interest"), REPORT("report"), VIDEO_ITEM("video_item"),
        CLICK_RESTART("click_restart"), LIKE("like"), UNLIKE("unlike"), SHAREIT_BANNER("shareit_banner"), OTHER("other");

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

    /** The card was shown on the path: its id, type and style, the channel it belongs to. */
    public static void statsCardShow(PveStatsBuilder builder, SZCard card, String cardStyle, String channelId, String subChannelId) {
        StatsReporter.reportShow(builder.build(), "card", cardExtras(card, cardStyle, channelId, subChannelId));
    }

    /** The card was on screen long enough to count as seen. */
    public static void statsCardEffectShow(PveStatsBuilder builder, SZCard card, String cardStyle) {
        StatsReporter.reportShow(builder.build(), "card_effc", cardExtras(card, cardStyle, null, null));
    }

    /** A click on the card's area, with the action it led to. */
    public static void statsCardClick(PveStatsBuilder builder, SZCard card, String cardStyle, String clickArea, String action,
                                      String channelId, String subChannelId) {
        StatsReporter.reportClick(builder.build(), "card/" + clickArea, action, cardExtras(card, cardStyle, channelId, subChannelId));
    }

    /** A click on a card's item that is not a video (an H5 page, a banner). */
    public static void statsContentClick(PveStatsBuilder builder, String itemId, String position, String itemType, String cardStyle,
                                         String clickArea, LoadSource loadSource, String requestId, String recType, String cardId,
                                         String portal) {
        StatsReporter.reportClick(builder.build(), clickArea, itemExtras(itemId, position, itemType, cardStyle, loadSource,
                "request_id", requestId, "rec_type", recType, "card_id", cardId, "portal", portal));
    }

    /** A card's item that is not a video was shown. */
    public static void statsContentShow(PveStatsBuilder builder, String itemId, String position, String itemType, String cardStyle,
                                        LoadSource loadSource, String requestId, String recType, String cardId, String portal,
                                        String extra) {
        StatsReporter.reportShow(builder.build(), "content", itemExtras(itemId, position, itemType, cardStyle, loadSource,
                "request_id", requestId, "rec_type", recType, "card_id", cardId, "portal", portal, "extra", extra));
    }

    /** A click on a card's item that is not a video, with the card's stats source and extra. */
    public static void statsContentItemClick(PveStatsBuilder builder, String itemId, String position, String itemType,
                                             String cardStyle, String clickArea, LoadSource loadSource, String statsSource,
                                             String statsExtra, String cardId, String portal) {
        StatsReporter.reportClick(builder.build(), clickArea, itemExtras(itemId, position, itemType, cardStyle, loadSource,
                "stats_source", statsSource, "extra", statsExtra, "card_id", cardId, "portal", portal));
    }

    /** A card's item that is not a video was shown, with the card's stats source and extra. */
    public static void statsContentItemShow(PveStatsBuilder builder, String itemId, String position, String itemType,
                                            String cardStyle, LoadSource loadSource, String statsSource, String statsExtra,
                                            String cardId, String portal) {
        StatsReporter.reportShow(builder.build(), "content", itemExtras(itemId, position, itemType, cardStyle, loadSource,
                "stats_source", statsSource, "extra", statsExtra, "card_id", cardId, "portal", portal));
    }

    /** A child item of a card was shown. */
    public static void statsItemShow(PveStatsBuilder builder, String itemId, String position, String itemType, String cardStyle,
                                     LoadSource loadSource, String requestId, String recType, String cardId, String portal) {
        StatsReporter.reportShow(builder.build(), "item", itemExtras(itemId, position, itemType, cardStyle, loadSource,
                "request_id", requestId, "rec_type", recType, "card_id", cardId, "portal", portal));
    }

    /** A child item of a card was on screen long enough to count as seen. */
    public static void statsItemEffectShow(PveStatsBuilder builder, String itemId, String position, String itemType, String cardStyle,
                                           LoadSource loadSource, String channelId, String subChannelId, String portal) {
        StatsReporter.reportShow(builder.build(), "item_effc", itemExtras(itemId, position, itemType, cardStyle, loadSource,
                "channel_id", channelId, "sub_channel_id", subChannelId, "portal", portal));
    }

    /** An item that is not a video was on screen long enough to count as seen. */
    public static void statsEffectShow(PveStatsBuilder builder, String itemId, String position, String itemType, String cardStyle,
                                       LoadSource loadSource, String channelId, String subChannelId, String portal, String extra) {
        StatsReporter.reportShow(builder.build(), "content_effc", itemExtras(itemId, position, itemType, cardStyle, loadSource,
                "channel_id", channelId, "sub_channel_id", subChannelId, "portal", portal, "extra", extra));
    }

    /** A click on a video card's area that opened the video. */
    public static void statsVideoClick(PveStatsBuilder builder, String cardStyle, String cardId, String position, SZItem item,
                                       String clickArea, LoadSource loadSource, String action, String portal, String channelId,
                                       String subChannelId) {
        StatsReporter.reportClick(builder.build(), clickArea, action, videoExtras(item, position, cardStyle, loadSource,
                "card_id", cardId, "portal", portal, "channel_id", channelId, "sub_channel_id", subChannelId));
    }

    /** A click on a video card's area that stayed on the list (like, share, more, ...). */
    public static void statsVideoItemClick(PveStatsBuilder builder, String cardStyle, String cardId, String position, SZItem item,
                                           String clickArea, LoadSource loadSource, String channelId, String subChannelId,
                                           boolean autoPlay, String portal) {
        StatsReporter.reportClick(builder.build(), clickArea, videoExtras(item, position, cardStyle, loadSource,
                "card_id", cardId, "channel_id", channelId, "sub_channel_id", subChannelId,
                "auto_play", String.valueOf(autoPlay), "portal", portal));
    }

    /** A click on the follow button of a video's author, with the item's stats extra. */
    public static void collectFollowClick(PveStatsBuilder builder, String cardStyle, String cardId, String position, SZItem item,
                                          String clickArea, String extra, String channelId, String subChannelId,
                                          boolean playing, String portal) {
        StatsReporter.reportClick(builder.build(), clickArea, videoExtras(item, position, cardStyle, null,
                "card_id", cardId, "extra", extra, "channel_id", channelId, "sub_channel_id", subChannelId,
                "playing", String.valueOf(playing), "portal", portal));
    }

    /** An action on a video (its author, its menu), before what the action does. */
    public static void statsVideoAction(PveStatsBuilder builder, String cardStyle, String cardId, String position, SZItem item,
                                        String clickArea, LoadSource loadSource, boolean fromList, String portal) {
        StatsReporter.reportClick(builder.build(), clickArea, "action", videoExtras(item, position, cardStyle, loadSource,
                "card_id", cardId, "from_list", String.valueOf(fromList), "portal", portal));
    }

    /** A video of a content card was shown, with how it was laid out. */
    public static void statsVideoContentShow(PveStatsBuilder builder, String cardStyle, String cardId, String position, SZItem item,
                                             LoadSource loadSource, String portal, String channelId, String subChannelId,
                                             String extra, String action) {
        StatsReporter.reportShow(builder.build(), "video", videoExtras(item, position, cardStyle, loadSource,
                "card_id", cardId, "portal", portal, "channel_id", channelId, "sub_channel_id", subChannelId,
                "extra", extra, "action", action));
    }

    /** A click on a video of a content card, with how it was laid out. */
    public static void statsVideoContentClick(PveStatsBuilder builder, String cardStyle, String cardId, String position, SZItem item,
                                              String clickArea, LoadSource loadSource, String action, String portal,
                                              String channelId, String subChannelId, String extra) {
        StatsReporter.reportClick(builder.build(), clickArea, action, videoExtras(item, position, cardStyle, loadSource,
                "card_id", cardId, "portal", portal, "channel_id", channelId, "sub_channel_id", subChannelId, "extra", extra));
    }

    /** A click on a video card that played the video in the list, with the card's stats data. */
    public static void collectContentClick(PveStatsBuilder builder, String cardStyle, String cardId, String position, SZItem item,
                                           String clickArea, String statsInfo, String action, String portal,
                                           String channelId, String subChannelId) {
        StatsReporter.reportClick(builder.build(), clickArea, action, videoExtras(item, position, cardStyle, null,
                "card_id", cardId, "stats_info", statsInfo, "portal", portal, "channel_id", channelId,
                "sub_channel_id", subChannelId));
    }

    /** A click on a video in the list (its replay, ...), with the item's stats extra. */
    public static void collectItemClick(PveStatsBuilder builder, String cardStyle, String cardId, String position, SZItem item,
                                        String clickArea, String extra, String action, String portal,
                                        String channelId, String subChannelId) {
        statsVideoContentClick(builder, cardStyle, cardId, position, item, clickArea, null, action, portal, channelId,
                subChannelId, extra);
    }

    /** A follow-side click on a video (unfollow, ...), with the item's ctags as the extra. */
    public static void report(PveStatsBuilder builder, String cardStyle, String cardId, String position, SZItem item,
                              String clickArea, String ctags, boolean playing, String portal) {
        collectFollowClick(builder, cardStyle, cardId, position, item, clickArea, ctags, null, null, playing, portal);
    }

    /** A click on a video that acted on it (its replay, ...), with the item's ctags as the extra. */
    public static void report(PveStatsBuilder builder, String cardStyle, String cardId, String position, SZItem item,
                              String clickArea, String ctags, String action) {
        collectItemClick(builder, cardStyle, cardId, position, item, clickArea, ctags, action, null, null, null);
    }

    /** An action on a card's video (an emoji sent, ...), with the card's source and stats data. */
    public static void reportCardAction(PveStatsBuilder builder, String sourceType, String cardId, String cardType,
                                        SZItem item, String action, String statsInfo, boolean playing, String portal) {
        String[] more = {"source_type", sourceType, "card_id", cardId, "stats_info", statsInfo,
                "playing", String.valueOf(playing), "portal", portal};
        StatsReporter.reportClick(builder.build(), "content", action,
                item == null ? extras(more) : videoExtras(item, null, cardType, null, more));
    }

    /** A video was on screen long enough to count as seen. */
    public static void statsVideoEffectShow(PveStatsBuilder builder, String cardStyle, String position, SZItem item, String portal,
                                            String extra) {
        StatsReporter.reportShow(builder.build(), "video_effc", videoExtras(item, position, cardStyle, null,
                "portal", portal, "extra", extra));
    }

    /** A video left the screen. */
    public static void statsVideoOut(PveStatsBuilder builder, String position, SZItem item, String portal, String extra) {
        StatsReporter.reportShow(builder.build(), "video_out", videoExtras(item, position, null, null,
                "portal", portal, "extra", extra));
    }

    private static LinkedHashMap<String, String> cardExtras(SZCard card, String cardStyle, String channelId, String subChannelId) {
        return extras("card_id", card.getCardId(), "card_type", card.getCardType(), "card_style", cardStyle,
                "position", card.getPosition(),
                "load_source", card.getLoadSource() == null ? null : String.valueOf(card.getLoadSource()),
                "channel_id", channelId, "sub_channel_id", subChannelId);
    }

    private static LinkedHashMap<String, String> itemExtras(String itemId, String position, String itemType, String cardStyle,
                                                           LoadSource loadSource, String... more) {
        LinkedHashMap<String, String> map = extras("item_id", itemId, "position", position, "item_type", itemType,
                "card_style", cardStyle, "load_source", loadSource == null ? null : loadSource.name());
        map.putAll(extras(more));
        return map;
    }

    private static LinkedHashMap<String, String> videoExtras(SZItem item, String position, String cardStyle, LoadSource loadSource,
                                                            String... more) {
        LinkedHashMap<String, String> map = itemExtras(item.getItemId(), position, item.getItemType(), cardStyle,
                loadSource == null ? item.getLoadSource() : loadSource, more);
        if (item.getReferrer() != null) {
            map.put("referrer", item.getReferrer());
        }
        return map;
    }

    /** The given key / value pairs, the pairs whose value is null left out. */
    private static LinkedHashMap<String, String> extras(String... keyValues) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }
}
