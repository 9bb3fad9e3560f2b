/*
 * Share callback for ErrorView2 that dismisses the view first, then passes the chosen entry to its
 * shareListener if one is set.
 */
package funu;

import com.talnero.minivideo.widget.adapter.ShareEntryListener;
import com.talnero.widget.dialog.share.entry.SocialShareEntry;

class SocialShareEntryListener implements ShareEntryListener {
    final ErrorView2 owner;

    SocialShareEntryListener(ErrorView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onShare(SocialShareEntry entry) {

        owner.dismiss();
        if (owner.shareListener != null) {
            owner.shareListener.onShare(entry);
        }
    }
}
