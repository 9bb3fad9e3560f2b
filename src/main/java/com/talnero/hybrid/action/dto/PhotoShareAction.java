package com.talnero.hybrid.action.dto;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.talnero.widget.dialog.base.DialogBuilder;
import com.talnero.widget.dialog.base.DialogCancelListener;
import com.talnero.widget.dialog.custom.PhotoShareDownloadCustomDialog;

import funu.ActionResponder;
import funu.ConfirmDialogFactory;
import funu.HybridAction;
import funu.ResultHelper;
import funu.TaskHelper;

import java.util.Map;

/**
 * "sharePhoto": shares the page's picture ("url") with its "title" and "message" (and "extra"
 * text): the picture is fetched first (PhotoShareDownloadCustomDialog, DownloadDialogCallback),
 * then the share is confirmed in a dialog, or starts at once with "autoStart"; "package" picks the
 * app to share with, else the system chooser asks. A cancelled share answers "4"; pictures
 * fetched earlier are dropped in the background (BackgroundTaskAction). A picture that could not
 * be fetched is shared as text.
 */
class PhotoShareAction implements HybridAction {

    final ActionRegistry registry;

    PhotoShareAction(ActionRegistry registry) {
        this.registry = registry;
    }

    @Override
    public String handleAction(Context context, String action, int callbackId, String callbackName, Map params,
                               ActionResponder responder) {
        String url = (String) params.get("url");
        if (!(context instanceof FragmentActivity) || TextUtils.isEmpty(url)) {
            return ResultHelper.respond(callbackId, callbackName, responder, ResultHelper.createResult("-7").toString());
        }
        TaskHelper.exec(new BackgroundTaskAction(this));
        DialogCancelListener cancelListener = new DialogCancelCallback(this, callbackId, callbackName, responder);
        boolean autoStart = Boolean.parseBoolean(String.valueOf(params.get("autoStart")));
        PhotoShareDownloadCustomDialog.download((FragmentActivity) context, url,
                new DownloadDialogCallback(this, ConfirmDialogFactory.confirmDialog(), cancelListener, autoStart,
                        (String) params.get("package"), url, (String) params.get("title"),
                        (String) params.get("message"), (String) params.get("extra")));
        return "";
    }

    /** Shares the fetched picture (null when it could not be fetched) at once or once confirmed. */
    void showDownloadDialog(DialogBuilder dialogBuilder, DialogCancelListener dismissListener, boolean autoStart,
                            String packageName, String path, String title, String message, String extra,
                            Uri localUri) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(extra) ? message : message + " " + extra);
        if (localUri != null) {
            share.setType("image/*").putExtra(Intent.EXTRA_STREAM, localUri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            share.setType("text/plain");
        }
        if (!TextUtils.isEmpty(packageName)) {
            share.setPackage(packageName);
        }
        Intent start = TextUtils.isEmpty(packageName) ? Intent.createChooser(share, title) : share;
        if (autoStart) {
            registry.context.startActivity(start);
            return;
        }
        dialogBuilder.setTitle(title).setMessage(message)
                .setOnOkListener(() -> registry.context.startActivity(start))
                .setOnCancelListener(dismissListener)
                .show(registry.context, "photo_share");
    }

    @Override
    public String name() {
        return "sharePhoto";
    }

    @Override
    public int getLevel() {
        return registry.getLevel();
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean isAsync() {
        return false;
    }
}
