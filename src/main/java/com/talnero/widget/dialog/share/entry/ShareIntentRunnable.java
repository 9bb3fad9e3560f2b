/*
 * Builds and launches an ACTION_SEND intent that carries a file URI plus the entry's title and
 * text, packaged as a Runnable so the caller decides when it runs. If resolveActivityClass returns
 * a class, the intent targets that explicit activity. Otherwise it uses a chooser limited to the
 * entry's package, or an unrestricted chooser when the entry has no package name. Every launch
 * uses startActivityForResult with request code 1, so the context must be an Activity.
 */
package com.talnero.widget.dialog.share.entry;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.talnero.core.Logger;

import video.watchit.R;

class ShareIntentRunnable implements Runnable{

    final Uri fileUri;
    final SocialShareEntry.ShareType shareType;
    final Context context;
    final SocialShareEntry entry;

    ShareIntentRunnable(SocialShareEntry entry, Uri fileUri, SocialShareEntry.ShareType shareType, Context context) {
        this.entry = entry;
        this.fileUri = fileUri;
        this.shareType = shareType;
        this.context = context;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // From API 24, read and write grants are added so the receiving app can open the content
        // URI.
        if (Build.VERSION.SDK_INT>=24){
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Logger.debug("SocialShareEntry", "fileUri: " + fileUri);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        intent.setType(shareType.toString());
        // addFlags keeps the flags set earlier and adds NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra text is the title, two spaces, then the text. String concatenation turns a
        // null part into "null".
        intent.putExtra(Intent.EXTRA_TEXT, entry.content.getTitle() + "  " + entry.content.text);
        String packageName = entry.getPackageName();
        try {
            if (!TextUtils.isEmpty(packageName)) {
                // The class lookup runs only for a named package. setPackage also restricts the
                // chooser in the inner else branch to that package's activities.
                String activityClass = entry.resolveActivityClass(context, packageName, shareType);
                intent.setPackage(packageName);
                if (!TextUtils.isEmpty(activityClass)) {
                    intent.setClassName(packageName, activityClass);
                    Activity activity = (Activity) context;
                    activity.startActivityForResult(intent, 1);
                } else {
                    Activity activity = (Activity) context;
                    activity.startActivityForResult(Intent.createChooser(intent, context.getString(R.string.l5)), 1);
                }
            } else {
                Activity activity = (Activity) context;
                activity.startActivityForResult(Intent.createChooser(intent, context.getString(R.string.l5)), 1);
            }
        } catch (ActivityNotFoundException e) {
            Logger.error("SocialShareEntry", e);
        }
    }
}
