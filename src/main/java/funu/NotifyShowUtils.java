/*
 * Builds and posts the person notification for a video item. The item-level entry points pick a
 * detail route from VideoPageConfig, build a content intent to UriProxyActivity and a delete
 * intent to NotifyReceiver carrying the item's report data, and resolve a local thumbnail. The
 * full overloads then build collapsed and expanded RemoteViews, derive defaults and priority from
 * ConfigHelper switches, and pass everything to postNotification, which fills a
 * NotificationBuilder and shows it. The two variants differ only in which of two views is visible
 * in the custom layouts.
 */
package funu;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.talnero.component.notify.receiver.NotifyReceiver;
import com.talnero.core.ConfigHelper;
import com.talnero.core.Logger;
import com.talnero.core.io.sfile.SFile;
import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.CountFormatter;
import com.talnero.router.UriProxyActivity;

import video.watchit.R;

/**
 * Stateless helper: every method is static and reads its settings at call time, so a changed
 * switch applies to the next post.
 */
public class NotifyShowUtils {

    /** A kept notification, posted with its refresh control. */
    public static boolean showPersonNotify(Context context, VideoNotifyItem item) {
        // Wraps the item in a PersonNotifyItem and returns whether posting succeeded.
        return showWithRefresh(context, new PersonNotifyItem(item));
    }

    /** A kept notification, posted again without its refresh control. */
    public static boolean showPersonNotifyAlt(Context context, VideoNotifyItem item) {
        return showWithoutRefresh(context, new PersonNotifyItem(item));
    }

    /**
     * Routes to the mini video detail page only when it is enabled and not blocked, and otherwise
     * to the landing page. The same report_id, item_id and item_type go on both intents, so
     * opening and dismissing are told apart only by report_status. The id is the hash of a fixed
     * string, so every call uses the same notification id and the same PendingIntent request
     * codes.
     */
    public static boolean showWithRefresh(Context context, PersonNotifyItem item) {
        String path;
        if (VideoPageConfig.isMiniDetailEnabled() && !VideoPageConfig.isMiniDetailBlocked()) {
            path = "/online/activity/minivideodetail";
        } else {
            path = "/online/activity/videoplanding";
        }
        // createDetailIntent already puts item_id, and puts reportId under portal_from; the extras
        // below add it again as report_id.
        Intent contentIntent = createDetailIntent(context, path, item.reportId, item.itemId);
        contentIntent.putExtra("report_id", item.reportId);
        contentIntent.putExtra("item_id", item.itemId);
        contentIntent.putExtra("item_type", item.type);
        contentIntent.putExtra("report_status", "Push_RecommendCompleted");
        Intent deleteIntent = new Intent(context, NotifyReceiver.class);
        deleteIntent.putExtra("HandlerType", "PERSON_Notification");
        deleteIntent.putExtra("report_id", item.reportId);
        deleteIntent.putExtra("item_id", item.itemId);
        deleteIntent.putExtra("item_type", item.type);
        deleteIntent.putExtra("report_status", "Push_RecommendCancel");
        // customLayout is always true from here, so the app's own layouts and the refresh control
        // are used. A null thumbnail still gives a custom collapsed view but no expanded one.
        return showWithRefresh(context, "person_notify_id".hashCode(), item.title, item.text, contentIntent, deleteIntent, getThumbSource(item.thumbUrl), true);
    }

    /**
     * Same as the item-level showWithRefresh, but it posts through the overload that shows the
     * alternate view instead of the refresh view.
     */
    public static boolean showWithoutRefresh(Context context, PersonNotifyItem item) {
        String path;
        if (VideoPageConfig.isMiniDetailEnabled() && !VideoPageConfig.isMiniDetailBlocked()) {
            path = "/online/activity/minivideodetail";
        } else {
            path = "/online/activity/videoplanding";
        }
        Intent contentIntent = createDetailIntent(context, path, item.reportId, item.itemId);
        contentIntent.putExtra("report_id", item.reportId);
        contentIntent.putExtra("item_id", item.itemId);
        contentIntent.putExtra("item_type", item.type);
        contentIntent.putExtra("report_status", "Push_RecommendCompleted");
        Intent deleteIntent = new Intent(context, NotifyReceiver.class);
        deleteIntent.putExtra("HandlerType", "PERSON_Notification");
        deleteIntent.putExtra("report_id", item.reportId);
        deleteIntent.putExtra("item_id", item.itemId);
        deleteIntent.putExtra("item_type", item.type);
        deleteIntent.putExtra("report_status", "Push_RecommendCancel");
        return showWithoutRefresh(context, "person_notify_id".hashCode(), item.title, item.text, contentIntent, deleteIntent, getThumbSource(item.thumbUrl), true);
    }

    /**
     * Returns true once postNotification returns, and false on any exception on the way. Title and
     * content are parsed as HTML once for the plain text fields and again for each custom view.
     */
    public static boolean showWithRefresh(Context context, int notifyId, String title, String content, Intent intent, Intent deleteIntent, Uri thumbUri, boolean customLayout) {
        try {
            Spanned titleText = title != null ? Html.fromHtml(title) : null;
            Spanned contentText = content != null ? Html.fromHtml(content) : null;
            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
            // request code, so reposting with the same notifyId carries the new item's data. The
            // delete broadcast uses notifyId + 1 as its code.
            PendingIntent activity = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent broadcast = PendingIntent.getBroadcast(context, notifyId + 1, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            RemoteViews contentView;
            // Three cases for the collapsed view. With a thumbnail, a thumbnail layout is used:
            // the app's own when customLayout is true, else the NotifyViewHelper one. Without a
            // thumbnail but with customLayout, a text-only layout is used. Otherwise the view is
            // null.
            if (thumbUri != null) {
                contentView = customLayout ? createContentView() : NotifyViewHelper.createContentView();
                contentView.setImageViewUri(R.id.afu, thumbUri);
                if (CountFormatter.isNotEmpty(title)) {
                    contentView.setTextViewText(R.id.ag6, Html.fromHtml(title));
                } else {
                    // 8 is View.GONE, so an empty title removes its row instead of leaving a blank
                    // line.
                    contentView.setViewVisibility(R.id.ag6, 8);
                }
                if (CountFormatter.isNotEmpty(content)) {
                    contentView.setTextViewText(R.id.afs, Html.fromHtml(content));
                } else {
                    contentView.setViewVisibility(R.id.afs, 8);
                }
                // Visibility 0 (VISIBLE) on am3 and 8 (GONE) on am5 shows the refresh control.
                // setPackage limits the click broadcast to this app's receivers, and the view id
                // serves as its request code.
                if (customLayout) {
                    contentView.setViewVisibility(R.id.am3, 0);
                    contentView.setViewVisibility(R.id.am5, 8);
                    Intent refreshIntent = new Intent("com.talnero.action.NOTIFICATION_PERSON_CLICK_REFRESH");
                    refreshIntent.setPackage(context.getPackageName());
                    contentView.setOnClickPendingIntent(R.id.am3, PendingIntent.getBroadcast(context, R.id.am3, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                }
            } else if (customLayout) {
                contentView = new RemoteViews(AppContext.get().getApplicationContext().getPackageName(), R.layout.fo);
                if (CountFormatter.isNotEmpty(title)) {
                    contentView.setTextViewText(R.id.ag6, Html.fromHtml(title));
                } else {
                    contentView.setViewVisibility(R.id.ag6, 8);
                }
                if (CountFormatter.isNotEmpty(content)) {
                    contentView.setTextViewText(R.id.afs, Html.fromHtml(content));
                } else {
                    contentView.setViewVisibility(R.id.afs, 8);
                }
                contentView.setViewVisibility(R.id.am3, 0);
                contentView.setViewVisibility(R.id.am5, 8);
                Intent refreshIntent = new Intent("com.talnero.action.NOTIFICATION_PERSON_CLICK_REFRESH");
                refreshIntent.setPackage(context.getPackageName());
                contentView.setOnClickPendingIntent(R.id.am3, PendingIntent.getBroadcast(context, R.id.am3, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            } else {
                contentView = null;
            }
            RemoteViews bigContentView;
            // The expanded view needs both API 16 or higher and a thumbnail; unlike the collapsed
            // view, an empty title or content leaves the layout text as it is instead of hiding
            // it.
            if (Build.VERSION.SDK_INT >= 16 && thumbUri != null) {
                if (customLayout) {
                    bigContentView = createBigContentView();
                } else {
                    bigContentView = NotifyViewHelper.createBigContentView();
                }
                bigContentView.setImageViewUri(R.id.afv, thumbUri);
                if (CountFormatter.isNotEmpty(title)) {
                    bigContentView.setTextViewText(R.id.afx, Html.fromHtml(title));
                }
                if (CountFormatter.isNotEmpty(content)) {
                    bigContentView.setTextViewText(R.id.afw, Html.fromHtml(content));
                }
                if (customLayout) {
                    bigContentView.setViewVisibility(R.id.am3, 0);
                    bigContentView.setViewVisibility(R.id.am5, 8);
                    Intent refreshIntent = new Intent("com.talnero.action.NOTIFICATION_PERSON_CLICK_REFRESH");
                    refreshIntent.setPackage(context.getPackageName());
                    bigContentView.setOnClickPendingIntent(R.id.am3, PendingIntent.getBroadcast(context, R.id.am3, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                }
            } else {
                bigContentView = null;
            }
            // Read on every post, with these fallbacks: floating on, sound on, vibrate off, custom
            // sound off.
            boolean floatEnabled = ConfigHelper.getBoolean(context, "notify_float", true);
            boolean soundEnabled = ConfigHelper.getBoolean(context, "notify_sound", true);
            boolean vibrateEnabled = ConfigHelper.getBoolean(context, "notify_vibrate", false);
            boolean customSound = ConfigHelper.getBoolean(context, "push_notify_custom_sound", false);
            int priority;
            int defaults;
            // Priority comes only from the floating switch, 2 when on and -2 when off. Its
            // defaults value survives only when sound and vibrate are both off.
            if (floatEnabled) {
                defaults = -1;
                priority = 2;
            } else {
                defaults = 0;
                priority = -2;
            }
            // Sound and vibrate override the floating defaults: 1 sound, 2 vibrate, 3 both. With
            // both off, the sound and vibrate bits are cleared, e.g. -1 becomes -4.
            if (soundEnabled) {
                if (vibrateEnabled) {
                    defaults = 3;
                } else {
                    defaults = 1;
                }
            } else if (vibrateEnabled) {
                defaults = 2;
            } else {
                defaults &= ~3;
            }
            Uri sound;
            if (customSound) {
                // the custom sound replaces the default sound bit
                defaults = (defaults & 1) != 0 ? defaults - 1 : defaults;
                // Addresses a resource of this package by its numeric id through an
                // android.resource URI.
                sound = Uri.parse("android.resource://" + context.getPackageName() + "/2131689474");
            } else {
                sound = null;
            }
            // 32 is the value of Notification.FLAG_NO_CLEAR and is used when the A/B switch is on;
            // otherwise Integer.MIN_VALUE is passed.
            int flags = NotifyAbTest.isPersonNoClearEnabled() ? 32 : Integer.MIN_VALUE;
            // The show call sits inside the try, so a failure while posting also makes the method
            // return false.
            postNotification(context, notifyId, titleText, contentText, null, defaults, sound, priority, NotifyViewHelper.resolveGroupSummary(true), flags, activity, broadcast, contentView, bigContentView);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Identical to the full showWithRefresh except that both custom views show am5 and hide am3;
     * the click broadcast is still attached to am3.
     */
    public static boolean showWithoutRefresh(Context context, int notifyId, String title, String content, Intent intent, Intent deleteIntent, Uri thumbUri, boolean customLayout) {
        try {
            Spanned titleText = title != null ? Html.fromHtml(title) : null;
            Spanned contentText = content != null ? Html.fromHtml(content) : null;
            // Same request-code scheme as the refresh variant, so posting either variant with one
            // id updates the same PendingIntents.
            PendingIntent activity = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent broadcast = PendingIntent.getBroadcast(context, notifyId + 1, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            RemoteViews contentView;
            if (thumbUri != null) {
                contentView = customLayout ? createContentView() : NotifyViewHelper.createContentView();
                contentView.setImageViewUri(R.id.afu, thumbUri);
                if (CountFormatter.isNotEmpty(title)) {
                    contentView.setTextViewText(R.id.ag6, Html.fromHtml(title));
                } else {
                    contentView.setViewVisibility(R.id.ag6, 8);
                }
                if (CountFormatter.isNotEmpty(content)) {
                    contentView.setTextViewText(R.id.afs, Html.fromHtml(content));
                } else {
                    contentView.setViewVisibility(R.id.afs, 8);
                }
                // The reverse of the refresh variant: am3 is hidden (8) and am5 is shown (0).
                if (customLayout) {
                    contentView.setViewVisibility(R.id.am3, 8);
                    contentView.setViewVisibility(R.id.am5, 0);
                    Intent refreshIntent = new Intent("com.talnero.action.NOTIFICATION_PERSON_CLICK_REFRESH");
                    refreshIntent.setPackage(context.getPackageName());
                    contentView.setOnClickPendingIntent(R.id.am3, PendingIntent.getBroadcast(context, R.id.am3, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                }
            } else if (customLayout) {
                contentView = new RemoteViews(AppContext.get().getApplicationContext().getPackageName(), R.layout.fo);
                if (CountFormatter.isNotEmpty(title)) {
                    contentView.setTextViewText(R.id.ag6, Html.fromHtml(title));
                } else {
                    contentView.setViewVisibility(R.id.ag6, 8);
                }
                if (CountFormatter.isNotEmpty(content)) {
                    contentView.setTextViewText(R.id.afs, Html.fromHtml(content));
                } else {
                    contentView.setViewVisibility(R.id.afs, 8);
                }
                contentView.setViewVisibility(R.id.am3, 8);
                contentView.setViewVisibility(R.id.am5, 0);
                Intent refreshIntent = new Intent("com.talnero.action.NOTIFICATION_PERSON_CLICK_REFRESH");
                refreshIntent.setPackage(context.getPackageName());
                contentView.setOnClickPendingIntent(R.id.am3, PendingIntent.getBroadcast(context, R.id.am3, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            } else {
                contentView = null;
            }
            RemoteViews bigContentView;
            // Same rule as the refresh variant: the expanded view needs API 16 or higher and a
            // thumbnail.
            if (Build.VERSION.SDK_INT >= 16 && thumbUri != null) {
                if (customLayout) {
                    bigContentView = createBigContentView();
                } else {
                    bigContentView = NotifyViewHelper.createBigContentView();
                }
                bigContentView.setImageViewUri(R.id.afv, thumbUri);
                if (CountFormatter.isNotEmpty(title)) {
                    bigContentView.setTextViewText(R.id.afx, Html.fromHtml(title));
                }
                if (CountFormatter.isNotEmpty(content)) {
                    bigContentView.setTextViewText(R.id.afw, Html.fromHtml(content));
                }
                if (customLayout) {
                    bigContentView.setViewVisibility(R.id.am3, 8);
                    bigContentView.setViewVisibility(R.id.am5, 0);
                    Intent refreshIntent = new Intent("com.talnero.action.NOTIFICATION_PERSON_CLICK_REFRESH");
                    refreshIntent.setPackage(context.getPackageName());
                    bigContentView.setOnClickPendingIntent(R.id.am3, PendingIntent.getBroadcast(context, R.id.am3, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                }
            } else {
                bigContentView = null;
            }
            boolean floatEnabled = ConfigHelper.getBoolean(context, "notify_float", true);
            boolean soundEnabled = ConfigHelper.getBoolean(context, "notify_sound", true);
            boolean vibrateEnabled = ConfigHelper.getBoolean(context, "notify_vibrate", false);
            boolean customSound = ConfigHelper.getBoolean(context, "push_notify_custom_sound", false);
            int priority;
            int defaults;
            if (floatEnabled) {
                defaults = -1;
                priority = 2;
            } else {
                defaults = 0;
                priority = -2;
            }
            // Example: sound on and vibrate off gives 1, and with the custom sound switch on that
            // drops to 0, so the default sound bit is not set beside the custom sound. Floating on
            // with sound and vibrate both off gives -1 & ~3 = -4, which the custom-sound step
            // leaves as it is because bit 0 is already clear.
            if (soundEnabled) {
                if (vibrateEnabled) {
                    defaults = 3;
                } else {
                    defaults = 1;
                }
            } else if (vibrateEnabled) {
                defaults = 2;
            } else {
                defaults &= ~3;
            }
            Uri sound;
            if (customSound) {
                // the custom sound replaces the default sound bit
                defaults = (defaults & 1) != 0 ? defaults - 1 : defaults;
                sound = Uri.parse("android.resource://" + context.getPackageName() + "/2131689474");
            } else {
                sound = null;
            }
            int flags = NotifyAbTest.isPersonNoClearEnabled() ? 32 : Integer.MIN_VALUE;
            postNotification(context, notifyId, titleText, contentText, null, defaults, sound, priority, NotifyViewHelper.resolveGroupSummary(true), flags, activity, broadcast, contentView, bigContentView);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Copies every argument onto a NotificationBuilder on the channel held in the static
     * NotifyChannels fields, stamps it with the current time, and takes its visibility value from
     * the notify_lock_switch setting (fallback 1) before showing it.
     */
    private static void postNotification(Context context, int notifyId, CharSequence title, CharSequence content, CharSequence ticker, int defaults, Uri sound, int priority, boolean groupSummary, int flags, PendingIntent contentIntent, PendingIntent deleteIntent, RemoteViews contentView, RemoteViews bigContentView) {
        String channelId = NotifyChannels.channelId;
        String channelName = NotifyChannels.channelName;
        NotificationBuilder builder = new NotificationBuilder(context, notifyId, channelId, channelName, R.drawable.aka, title, content);
        builder.setTicker(ticker);
        builder.setDefaults(defaults);
        builder.setSound(sound);
        builder.setGroupSummary(groupSummary);
        builder.setFlags(flags);
        builder.setWhen(System.currentTimeMillis());
        builder.setPriority(priority);
        builder.setContentIntent(contentIntent);
        builder.setDeleteIntent(deleteIntent);
        builder.setCustomContentView(contentView);
        builder.setCustomBigContentView(bigContentView);
        builder.setVisibility(ConfigHelper.getInt(context, "notify_lock_switch", 1));
        builder.show();
    }

    /**
     * Collapsed layout used when customLayout is true and a thumbnail exists.
     */
    private static RemoteViews createContentView() {
        return new RemoteViews(AppContext.get().getApplicationContext().getPackageName(), R.layout.fm);
    }

    /**
     * Returns a Uri only when the cache gives a file for the URL and that file exists after
     * ThumbLoader.load. An empty input, no cache file, a load exception or a missing file each
     * give null, and callers then build no thumbnail views. The Uri is parsed from a bare absolute
     * path with no file scheme.
     */
    private static Uri getThumbSource(String thumbUrlOrPath) {
        boolean empty = TextUtils.isEmpty(thumbUrlOrPath);
        Uri uri = null;
        if (!empty) {
            SFile file = ThumbCache.getFile(thumbUrlOrPath);
            if (file != null) {
                try {
                    ThumbLoader.load(thumbUrlOrPath, file);
                    if (file.exists()) {
                        uri = Uri.parse(file.getAbsolutePath());
                    } else {
                        Logger.d("NotifyShowUtils", "getThumbSource thumbUrlOrPath file is not exists  = " + thumbUrlOrPath);
                    }
                } catch (Exception e) {
                    // Printed and swallowed, so the notification can still be posted without an
                    // image.
                    System.out.println("-----e===" + e);
                }
            }
        }
        return uri;
    }

    /**
     * Builds an explicit intent to UriProxyActivity whose data is a path-only Uri, for example
     * /online/activity/videoplanding with no scheme or host; the report id travels under
     * portal_from.
     */
    private static Intent createDetailIntent(Context context, String path, String portalFrom, String itemId) {
        Intent intent = new Intent(context, UriProxyActivity.class);
        intent.setData(new Uri.Builder().path(path).build());
        intent.putExtra("portal_from", portalFrom);
        intent.putExtra("item_id", itemId);
        return intent;
    }

    /**
     * Expanded layout used when customLayout is true; the NotifyViewHelper one is used otherwise.
     */
    private static RemoteViews createBigContentView() {
        return new RemoteViews(AppContext.get().getApplicationContext().getPackageName(), R.layout.fk);
    }
}
