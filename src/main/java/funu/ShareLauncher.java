/*
 * A single method that shares content. It takes where the share came from, a Context, a listener
 * for clicks on a share entry, and a dialog listener.
 */
package funu;

import android.content.Context;

import com.talnero.widget.dialog.base.DialogListener;
import com.talnero.widget.dialog.base.ItemClickListener;
import com.talnero.widget.dialog.share.entry.SocialShareEntry;

public interface ShareLauncher {
    void share(String shareFrom, Context context, ShareContent shareContent,
               ItemClickListener<SocialShareEntry> shareEntryListener,
               DialogListener shareListener);
}
