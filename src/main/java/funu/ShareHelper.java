package funu;

import android.content.Context;

import com.talnero.widget.dialog.share.entry.SocialShareEntry;
import com.talnero.widget.dialog.share.entry.SystemShareEntry;

/**
 * Shares content through one share entry; with none, through the system share sheet.
 */
public class ShareHelper {
    public static void share(Context context, ShareContent content, SocialShareEntry entry) {
        if (entry == null) {
            entry = new SystemShareEntry(context, content);
        }
        entry.share();
    }
}
