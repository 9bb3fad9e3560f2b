package funu;

import android.content.Context;
import android.text.TextUtils;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.lenovo.anyshare.main.stats.bean.PageStatsBean;
import com.lenovo.anyshare.main.stats.bean.StatsEvent;
import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.PageInfo;
import com.talnero.entity.card.SZCard;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Click, show and page events of the screens, filed under their stats path ("pve_cur") and sent
 * through the stats reporter: clicks as "click_ve", shows as "show_ve", page entries as
 * "page_in". A path is joined from its parts, each given a leading slash.
 */
public class StatsReporter {
    static final String EVENT_CLICK = "click_ve";
    static final String EVENT_SHOW = "show_ve";
    static final String EVENT_PAGE_IN = "page_in";

    static String joinPath(String... parts) {
        PveStatsBuilder builder = PveStatsBuilder.create();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.build();
    }

    private static void send(Context context, String eventName, String path, Map<String, String> extras) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("pve_cur", path);
        if (extras != null) {
            map.putAll(extras);
        }
        com.talnero.core.stats.StatsReporter.onEvent(context != null ? context : AppContext.getContext(), eventName, map);
    }

    private static void send(String eventName, ClickStatsBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getPath())) {
            return;
        }
        LinkedHashMap<String, String> map = bean.toParams();
        com.talnero.core.stats.StatsReporter.onEvent(bean.context != null ? bean.context : AppContext.getContext(), eventName, map);
    }

    public static void reportClick(ClickStatsBean bean) {
        send(EVENT_CLICK, bean);
    }

    public static void reportShow(ClickStatsBean bean) {
        send(EVENT_SHOW, bean);
    }

    public static void report(ClickStatsBean bean) {
        send(EVENT_CLICK, bean);
    }

    public static void collectClick(ClickStatsBean bean) {
        send(EVENT_CLICK, bean);
    }

    public static void collectClickEvent(ClickStatsBean bean) {
        send(EVENT_CLICK, bean);
    }

    public static void collectShare(ClickStatsBean bean) {
        send(EVENT_CLICK, bean);
    }

    public static void reportAvatarClick(ClickStatsBean bean) {
        send(EVENT_CLICK, bean);
    }

    public static void reportContentClick(ClickStatsBean bean) {
        send(EVENT_CLICK, bean);
    }

    public static void reportContentShow(ClickStatsBean bean) {
        send(EVENT_SHOW, bean);
    }

    public static void reportImmediate(ClickStatsBean bean) {
        send(EVENT_CLICK, bean);
    }

    public static void reportItemClick(ClickStatsBean bean) {
        send(EVENT_CLICK, bean);
    }

    public static void reportShareClick(ClickStatsBean bean) {
        send(EVENT_CLICK, bean);
    }

    /** A tap on a card's author (pgc): the author's id with the card's extras, under the path's "pgc" area. */
    public static void reportPgcClick(String path, String pgcId, Map<String, String> extras) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (extras != null) {
            map.putAll(extras);
        }
        map.put("pgc_id", pgcId);
        send(null, EVENT_CLICK, joinPath(path, "pgc"), map);
    }

    /**
     * A login method chosen on the login page: its item (content id, null for none) with the
     * page's portal, source and the seconds the page was shown.
     */
    public static void reportLoginUITime(String path, String action, String contentId, Map<String, String> extras) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (extras != null) {
            map.putAll(extras);
        }
        map.put("action", action);
        map.put("content_id", contentId);
        send(null, EVENT_CLICK, path, map);
    }

    public static void reportVeClick(ClickStatsBean bean) {
        send(EVENT_CLICK, bean);
    }

    public static void reportPageIn(PageStatsBean bean) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>(bean.params);
        if (bean.action != null) {
            map.put("action", bean.action);
        }
        send(bean.context, EVENT_PAGE_IN, bean.pagePath, map);
    }

    /** An event built elsewhere: its name, its extras, and what it is about. */
    public static void report(StatsEvent event) {
        if (event == null || TextUtils.isEmpty(event.getEventName())) {
            return;
        }
        HashMap<String, String> map = new LinkedHashMap<>();
        if (event.getExtras() != null) {
            for (Map.Entry<String, Object> entry : event.getExtras().entrySet()) {
                if (entry.getValue() != null) {
                    map.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        putIfSet(map, "page", event.getPageName());
        putIfSet(map, "item_id", event.getItemId());
        putIfSet(map, "portal", event.getPortal());
        putIfSet(map, "target", event.getTarget());
        putIfSet(map, "source", event.getSource());
        putIfSet(map, "pve_cur", event.getPve());
        if (event.getStatsTracker() instanceof PageInfo) {
            putIfSet(map, "pve_pre", ((PageInfo) event.getStatsTracker()).getPvePre());
        }
        com.talnero.core.stats.StatsReporter.onEvent(AppContext.getContext(), event.getEventName(), map);
    }

    public static void reportEvent(ClickStatsBean bean) {
        send(EVENT_CLICK, bean);
    }

    public static void reportEvent(StatsEvent event) {
        report(event);
    }

    /** A content language as the stats take it: trimmed and lower case; none when it is empty. */
    public static String formatLanguage(String language) {
        return TextUtils.isEmpty(language) ? null : language.trim().toLowerCase(java.util.Locale.ROOT);
    }

    private static void putIfSet(Map<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * A click on a card, on the builder's path: the card's id and type and the click's fields, the
     * blank ones left out.
     */
    public static void reportCard(PveStatsBuilder builder, SZCard card, String cardType, String cardStyle, String clickArea,
                                  String action, String channelId, String subChannelId, String portal) {
        Map<String, String> map = new LinkedHashMap<>();
        putIfSet(map, "card_id", card == null ? null : card.getCardId());
        String[] fields = {"card_type", cardType, "style", cardStyle, "channel_id", channelId,
                "sub_channel_id", subChannelId, "portal", portal};
        for (int i = 0; i < fields.length; i += 2) {
            putIfSet(map, fields[i], TextUtils.isEmpty(fields[i + 1]) ? null : fields[i + 1]);
        }
        send(null, EVENT_CLICK, joinPath(builder.build(), "card", clickArea, action), map);
    }

    public static void reportShow(String path) {
        send(null, EVENT_SHOW, path, null);
    }

    public static void reportShow(String path, String area, Map<String, String> extras) {
        send(null, EVENT_SHOW, joinPath(path, area), extras);
    }

    /** A dialog shown on the page path. */
    public static void reportDialogShow(String path) {
        reportShow(path);
    }

    /** The system's request of a permission (the area) shown on the page path. */
    public static void reportPermissionShow(String path, String permission, Map<String, String> extras) {
        reportShow(path, permission, extras);
    }

    public static void reportClick(String path) {
        send(null, EVENT_CLICK, path, null);
    }

    public static void reportClick(String path, String area) {
        send(null, EVENT_CLICK, joinPath(path, area), null);
    }

    public static void reportClick(String path, String area, Map<String, String> extras) {
        send(null, EVENT_CLICK, joinPath(path, area), extras);
    }

    public static void reportClick(String path, String area, String action, Map<String, String> extras) {
        send(null, EVENT_CLICK, joinPath(path, area, action), extras);
    }

    public static void reportEvent(String path, String area, String action, Map<String, String> extras) {
        reportClick(path, area, action, extras);
    }

    public static void report(String path) {
        reportClick(path);
    }

    public static void report(String path, String area, Map<String, String> extras) {
        reportClick(path, area, extras);
    }

    public static void report(String path, String area, String action, Map<String, String> extras) {
        reportClick(path, area, action, extras);
    }

    public static void reportAction(String path, String area, String action, Map<String, String> extras) {
        reportClick(path, area, action, extras);
    }

    public static void reportShare(String path, String area, String action, Map<String, String> extras) {
        reportClick(path, area, action, extras);
    }

    public static void collectClickPath(String path) {
        send(null, EVENT_CLICK, path, null);
    }

    public static void collectShowPath(String path) {
        send(null, EVENT_SHOW, path, null);
    }

    public static void collectPageShow(String path, String area, Map<String, String> extras) {
        reportShow(path, area, extras);
    }

    public static void reportPve(String path, String area, Map<String, String> extras) {
        reportShow(path, area, extras);
    }

    public static void reportPveClick(String path, String area, Map<String, String> extras) {
        reportClick(path, area, extras);
    }

    /** A tap on a list's "load more" footer; the path ends in "/loadmore". */
    public static void reportLoadMoreClick(String path) {
        send(null, EVENT_CLICK, path, null);
    }

    /** A follow button tapped on the path, for the account of the id. */
    public static void reportFollowClick(String path, String accountId, Map<String, String> extras) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putIfSet(map, "author_id", accountId);
        if (extras != null) {
            map.putAll(extras);
        }
        send(null, EVENT_CLICK, joinPath(path, "follow"), map);
    }

    /** A result shown on the path, such as "/ok" after a dialog. */
    public static void reportResult(String path, String result) {
        send(null, EVENT_CLICK, joinPath(path, result), null);
    }

    public static void collectItemClick(PveStatsBuilder builder, String itemId, String position, String type, Map<String, String> extras) {
        send(null, EVENT_CLICK, builder.build(), itemExtras(itemId, position, type, extras));
    }

    public static void collectItemShow(PveStatsBuilder builder, String itemId, String position, Map<String, String> extras) {
        send(null, EVENT_SHOW, builder.build(), itemExtras(itemId, position, null, extras));
    }

    private static Map<String, String> itemExtras(String itemId, String position, String type, Map<String, String> extras) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putIfSet(map, "item_id", itemId);
        putIfSet(map, "position", position);
        putIfSet(map, "item_type", type);
        if (extras != null) {
            map.putAll(extras);
        }
        return map;
    }

    public static void onEvent(Context context, String eventName, HashMap<String, String> info) {
        com.talnero.core.stats.StatsReporter.onEvent(context, eventName, info);
    }
}
