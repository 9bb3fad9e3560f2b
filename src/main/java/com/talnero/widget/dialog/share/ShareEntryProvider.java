/*
 * Decides which share entries the share dialog offers, in display order, based on which apps on
 * the device can receive an ACTION_SEND share. Most builders check each known app with
 * isInstalled, which reads a static map of packages answering a text/plain share. That map is
 * filled by the first query that finds anything and is not refreshed afterwards.
 * buildShareEntriesForPackages instead follows a given package list, and getSharePackages keeps
 * separate cached maps per share type. The builders differ in app order and in whether More and
 * Clipboard entries are appended.
 */
package com.talnero.widget.dialog.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.talnero.core.utils.Utils;
import com.talnero.widget.dialog.share.entry.ClipboardEntry;
import com.talnero.widget.dialog.share.entry.EmailEntry;
import com.talnero.widget.dialog.share.entry.FacebookEntry;
import com.talnero.widget.dialog.share.entry.FileShareEntry;
import com.talnero.widget.dialog.share.entry.InstagramEntry;
import com.talnero.widget.dialog.share.entry.LineEntry;
import com.talnero.widget.dialog.share.entry.MessengerEntry;
import com.talnero.widget.dialog.share.entry.MoreEntry;
import com.talnero.widget.dialog.share.entry.ShareitEntry;
import com.talnero.widget.dialog.share.entry.SocialShareEntry;
import com.talnero.widget.dialog.share.entry.SystemShareEntry;
import com.talnero.widget.dialog.share.entry.TelegramEntry;
import com.talnero.widget.dialog.share.entry.TwitterEntry;
import com.talnero.widget.dialog.share.entry.WhatsappStatusEntry;

import funu.ShareContent;
import funu.ShareEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareEntryProvider {
    /**
     * Static caches from package name to activity class name that live as long as the process.
     * textPackages is shared by getTextSharePackages and by getSharePackages for TEXT, and
     * whichever fills it first decides whether its values hold one class name or several joined
     * ones.
     */
    private static Map<String, String> otherPackages = new HashMap();
    private static Map<String, String> textPackages = new HashMap();
    private static Map<String, String> videoPackages = new HashMap();

    /**
     * List order is the on-screen order, filled three per row; each app entry appears only if
     * isInstalled finds its package.
     */
    public static List<SocialShareEntry> buildShareEntries(Context context, ShareContent content, boolean isVideo) {
        List<SocialShareEntry> entries = new ArrayList<>();
        if (isInstalled(context, "com.facebook.katana")) {
            entries.add(new FacebookEntry(context, content));
        }
        if (isInstalled(context, "com.whatsapp")) {
            // The com.whatsapp package is represented by FileShareEntry.
            entries.add(new FileShareEntry(context, content));
        }
        if (isInstalled(context, "jp.naver.line.android")) {
            entries.add(new LineEntry(context, content));
        }
        if (isInstalled(context, "com.instagram.android")) {
            entries.add(new InstagramEntry(context, content));
        }
        if (isInstalled(context, "com.twitter.android")) {
            entries.add(new TwitterEntry(context, content));
        }
        if (isInstalled(context, "com.facebook.orca")) {
            entries.add(new MessengerEntry(context, content));
        }
        if (hasMailApp(context)) {
            entries.add(new EmailEntry(context, content));
        }
        // The system share entry is added when either the region check or the environment check
        // passes.
        if (Utils.isSupportedRegion(context) || ShareEnvironment.isSupported(context)) {
            entries.add(new SystemShareEntry(context, content));
        }
        // Only video content gets the More and Clipboard entries, placed last.
        if (isVideo) {
            entries.add(new MoreEntry(context, content));
            entries.add(new ClipboardEntry(context, content));
        }
        return entries;
    }

    public static boolean hasShareTargets(Context context) {
        // Builds with null content and isVideo false, so only app, mail and system entries count;
        // returns true when at least one would be shown.
        return buildShareEntries(context, null, false).size() > 0;
    }

    private static boolean hasMailApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Queries apps that accept an email-type send and accepts the first whose package name
        // contains mail; a failing query counts as no mail app.
        intent.setType("message/rfc822");
        try {
            for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
                if (info.activityInfo.packageName.contains("mail")) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Always ends with More and Clipboard, so this list is never empty, even when none of the
     * listed apps is found.
     */
    public static List<SocialShareEntry> buildFallbackEntries(Context context, ShareContent content) {
        List<SocialShareEntry> entries = new ArrayList<>();
        if (isInstalled(context, "com.whatsapp")) {
            entries.add(new FileShareEntry(context, content));
        }
        if (isInstalled(context, "jp.naver.line.android")) {
            entries.add(new LineEntry(context, content));
        }
        if (isInstalled(context, "com.lenovo.anyshare.gps")) {
            entries.add(new ShareitEntry(context, content));
        }
        if (isInstalled(context, "com.facebook.katana")) {
            entries.add(new FacebookEntry(context, content));
        }
        if (isInstalled(context, "com.facebook.orca")) {
            entries.add(new MessengerEntry(context, content));
        }
        if (isInstalled(context, "com.instagram.android")) {
            entries.add(new InstagramEntry(context, content));
        }
        if (isInstalled(context, "com.twitter.android")) {
            entries.add(new TwitterEntry(context, content));
        }
        entries.add(new MoreEntry(context, content));
        entries.add(new ClipboardEntry(context, content));
        return entries;
    }

    public static boolean isVideoPackage(Context context, String name) {
        // Whatever the VIDEO type's toString returns is the MIME type queried, and the answer
        // comes from the cached video map.
        return getSharePackages(context, SocialShareEntry.ShareType.VIDEO).containsKey(name);
    }

    public static List<SocialShareEntry> buildShareEntriesForPackages(Context context, ShareContent content, List<String> availablePackages, boolean isVideo) {
        List<SocialShareEntry> entries = new ArrayList<>();
        // A null or empty list skips straight to the two fixed entries. Entries follow the input
        // order, unknown packages are skipped and a repeated package adds its entry again.
        if (!(availablePackages == null || availablePackages.size() <= 0)) {
            for (String packageName: availablePackages) {
                if ("com.whatsapp".equals(packageName)) {
                    entries.add(new FileShareEntry(context, content));
                    // For video, the com.whatsapp package also gets WhatsappStatusEntry right
                    // after its FileShareEntry.
                    if (isVideo) {
                        entries.add(new WhatsappStatusEntry(context, content));
                    }
                } else if ("jp.naver.line.android".equals(packageName)) {
                    entries.add(new LineEntry(context, content));
                } else if ("com.facebook.katana".equals(packageName)) {
                    entries.add(new FacebookEntry(context, content));
                } else if ("com.facebook.orca".equals(packageName)) {
                    entries.add(new MessengerEntry(context, content));
                } else if ("com.instagram.android".equals(packageName)) {
                    entries.add(new InstagramEntry(context, content));
                } else if ("com.twitter.android".equals(packageName)) {
                    entries.add(new TwitterEntry(context, content));
                } else if ("org.telegram.messenger".equals(packageName)) {
                    entries.add(new TelegramEntry(context, content));
                } else if ("com.lenovo.anyshare.gps".equals(packageName)) {
                    entries.add(new ShareitEntry(context, content));
                }
            }
        }
        entries.add(new MoreEntry(context, content));
        entries.add(new ClipboardEntry(context, content));
        return entries;
    }

    public static List<SocialShareEntry> buildDefaultEntries(Context context, ShareContent content) {
        List<SocialShareEntry> entries = new ArrayList<>();
        if (isInstalled(context, "com.whatsapp")) {
            entries.add(new FileShareEntry(context, content));
        }
        if (isInstalled(context, "com.facebook.katana")) {
            entries.add(new FacebookEntry(context, content));
        }
        if (isInstalled(context, "com.twitter.android")) {
            entries.add(new TwitterEntry(context, content));
        }
        // Only the three apps checked here plus a trailing More entry; this list has no Clipboard
        // entry.
        entries.add(new MoreEntry(context, content));
        return entries;
    }

    public static boolean isInstalled(Context context, String string) {
        // True only when the package has an activity answering a text/plain ACTION_SEND, not for
        // every installed app.
        return getTextSharePackages(context).containsKey(string);
    }

    public static Map<String, String> getTextSharePackages(Context context) {
        // A non-empty cache is returned as is, so apps installed later are missed; an empty result
        // leads to a fresh query on every call.
        if (!textPackages.isEmpty()) {
            return textPackages;
        }
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
            for(ResolveInfo info : resolveInfos) {
                String packageName = info.activityInfo.packageName;
                String className = info.activityInfo.name;
                // Keeps the first activity per package and ignores the rest.
                if (className != null && !textPackages.containsKey(packageName)) {
                    textPackages.put(packageName, className);
                }
            }
        } catch (Exception e) {
        }
        // Query failures are swallowed, leaving whatever was collected, possibly an empty map.
        return textPackages;
    }

    public static Map<String, String> getSharePackages(Context context, SocialShareEntry.ShareType type) {
        Map<String, String> packages;
        // Every type other than TEXT and VIDEO shares otherPackages, so the first such type
        // queried fills the cache that all of them read.
        switch (type) {
            case TEXT:
                packages = textPackages;
                break;
            case VIDEO:
                packages = videoPackages;
                break;
            default:
                packages = otherPackages;
                break;
        }
        // Same caching rule as getTextSharePackages: filled once, then reused.
        if (!packages.isEmpty()) {
            return packages;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(type.toString());
            List<ResolveInfo> infoList = packageManager.queryIntentActivities(intent, 0);
            for (ResolveInfo info : infoList) {
                String packageName = info.activityInfo.packageName;
                String className = info.activityInfo.name;
                if (className != null) {
                    // Several activities of one package are joined with "-"
                    if (packages.containsKey(packageName)) {
                        String previousName = packages.get(packageName);
                        // A package with activities A then B ends up mapped to "A-B".
                        packages.put(packageName, new StringBuffer(previousName).append("-").append(className).toString());
                    } else {
                        packages.put(packageName, className);
                    }
                }
            }
            return packages;
        } catch (Exception e) {
            // On a failure partway through, the entries added so far stay in the cache.
            return packages;
        }
    }
}
