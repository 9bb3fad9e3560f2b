package funu;

import android.content.Context;

import com.talnero.widget.dialog.base.DialogListener;
import com.talnero.widget.dialog.base.ItemClickListener;
import com.talnero.widget.dialog.share.ShareEntryProvider;
import com.talnero.widget.dialog.share.entry.SocialShareEntry;

import java.util.List;

/**
 * Shows the share dialog of a content: the entries of the apps that can take it. The entry the
 * user picks shares the content (ShareOkListener), is handed to the item listener and is reported
 * under the caller's path.
 */
public final class ShareDialogs {

    private ShareDialogs() {
    }

    /**
     * withMoreEntries adds the More and copy-link entries after the apps' ones. The dialog
     * listener stands for the dialog's own events, of which DialogListener declares none, so
     * nothing is told to it.
     */
    public static void show(String shareFrom, Context context, ShareContent content,
                            ItemClickListener<SocialShareEntry> itemListener, DialogListener dialogListener,
                            boolean withMoreEntries) {
        List<SocialShareEntry> entries = ShareEntryProvider.buildShareEntries(context, content, withMoreEntries);
        ConfirmDialogFactory.shareDialog()
                .setEntries(entries)
                .setOnOkListener(new ShareOkListener(content, itemListener, shareFrom, content.link, content.text,
                        content.title, content.description, null))
                .show(context, shareFrom);
    }
}
