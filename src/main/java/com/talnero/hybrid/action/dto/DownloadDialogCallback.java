/*
 * Receives the outcome of a PhotoShareDownloadCustomDialog download and hands the stored dialog
 * arguments back to PhotoShareAction.showDownloadDialog. On success, the downloaded SFile becomes
 * a shareable Uri built with the registry's context. On error, the same call is made with a null
 * Uri, so the dialog is still shown but has no local file.
 */
package com.talnero.hybrid.action.dto;

import android.net.Uri;

import com.talnero.core.io.sfile.SFile;
import com.talnero.widget.dialog.base.DialogBuilder;
import com.talnero.widget.dialog.base.DialogCancelListener;
import com.talnero.widget.dialog.custom.PhotoShareDownloadCustomDialog;

import funu.ShareFileUri;

class DownloadDialogCallback implements PhotoShareDownloadCustomDialog.DownloadListener {

    final PhotoShareAction owner;
    final DialogBuilder dialogBuilder;
    final DialogCancelListener dismissListener;
    final boolean autoStart;
    final String action;
    final String path;
    final String title;
    final String message;
    /**
     * These are all set once in the constructor and passed unchanged to showDownloadDialog, in the
     * same order as its parameters.
     */
    final String extra;

    DownloadDialogCallback(PhotoShareAction owner,
                           DialogBuilder dialogBuilder,
                           DialogCancelListener dismissListener,
                           boolean autoStart,
                           String action,
                           String path,
                           String title,
                           String message,
                           String extra) {
        this.owner = owner;
        this.dialogBuilder = dialogBuilder;
        this.dismissListener = dismissListener;
        this.autoStart = autoStart;
        this.action = action;
        this.path = path;
        this.title = title;
        this.message = message;
        this.extra = extra;
    }

    @Override
    public void onSuccess(SFile file) {
        Uri localUri = ShareFileUri.fromFile(owner.registry.context, file);
        owner.showDownloadDialog(dialogBuilder, dismissListener, autoStart, action, path, title, message, extra, localUri);
    }

    @Override
    public void onError(Exception e) {
        // The exception itself is not passed on; only the null Uri signals the failure.
        owner.showDownloadDialog(dialogBuilder, dismissListener, autoStart, action, path, title, message, extra, null);
    }
}
