/*
 * FileShareEntry subclass that supplies only its icon, label and share key. All sharing behaviour,
 * including the package and how files are sent, comes from FileShareEntry.
 */
package com.talnero.widget.dialog.share.entry;

import android.content.Context;

import funu.ShareContent;

import video.watchit.R;

public class WhatsappStatusEntry extends FileShareEntry {

    public WhatsappStatusEntry(Context context, ShareContent content) {
        super(context, content);
    }

    public @Override
    int getIconRes() {
        return R.drawable.ai8;
    }

    public @Override
    int getLabelRes() {
        return R.string.aek;
    }

    public @Override
    String getShareKey() {
        return "whatsapp_status";
    }
}
