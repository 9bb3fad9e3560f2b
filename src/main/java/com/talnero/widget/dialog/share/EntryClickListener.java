/*
 * Ties one share entry to one slot in a row, so the controller receives both the tapped view and
 * the exact entry; row binding creates a new instance each time.
 */
package com.talnero.widget.dialog.share;

import android.view.View;

import com.talnero.widget.dialog.share.entry.SocialShareEntry;

class EntryClickListener implements View.OnClickListener {
    final ShareDialogFragment.DialogController controller;
    final SocialShareEntry entry;

    EntryClickListener(ShareDialogFragment.DialogController dialogController, SocialShareEntry socialShareEntry) {
        this.controller = dialogController;
        this.entry = socialShareEntry;
    }

    @Override
    public void onClick(View v) {
        this.controller.onEntryClick(v, this.entry);
    }
}
