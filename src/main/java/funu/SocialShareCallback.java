package funu;

import android.content.Context;

import com.talnero.entity.item.SZItem;
import com.talnero.widget.dialog.base.ShareResultListener;
import com.talnero.widget.dialog.share.entry.SocialShareEntry;

/**
 * Keeps the share arguments until a target is chosen. It then hands them, together with the chosen
 * entry, to ShareReporter.shareLink.
 */
final class  SocialShareCallback implements ShareResultListener<SocialShareEntry> {

    final Context context;
    final SZItem item;
    final String text;
    final boolean enabled;
    final String source;
    final int type;

    SocialShareCallback(Context context, SZItem item, String text, boolean enabled, String source, int type) {
        this.context = context;
        this.item = item;
        this.text = text;
        this.enabled = enabled;
        this.source = source;
        this.type = type;
    }

    @Override
    public void onOk(SocialShareEntry entry) {
        ShareReporter.shareLink(context, item, text, enabled, source, type, entry);
    }
}
