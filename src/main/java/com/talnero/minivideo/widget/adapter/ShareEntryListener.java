/*
 * Callback that receives the share entry of the row that was tapped.
 */
package com.talnero.minivideo.widget.adapter;

import com.talnero.widget.dialog.share.entry.SocialShareEntry;

public interface ShareEntryListener {
    void onShare(SocialShareEntry entry);
}
