/*
 * Share dialog result listener that, when an entry is confirmed, performs that entry's share and
 * then notifies the ShareMobAd.
 */
package funu;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.widget.dialog.base.ShareResultListener;
import com.talnero.widget.dialog.share.entry.SocialShareEntry;

final class ShareOkListener2 implements ShareResultListener<SocialShareEntry> {
    final ShareMobAd sharer;

    ShareOkListener2(ShareMobAd shareMobAd) {

        this.sharer = shareMobAd;
    }

    @Override // com.talnero.widget.dialog.base.ShareResultListener
    public void onOk(SocialShareEntry socialShareEntry) {
        // The share runs first, so onShared fires only after it returns; if share() throws, the ad
        // is never notified.
        socialShareEntry.share();
        sharer.onShared();
    }
}
