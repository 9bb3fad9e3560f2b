/*
 * Click listener that forwards any tap, whatever view it came from, to the stored ShareMobAd
 * through handleClick.
 */
package funu;

import android.view.View;

import com.talnero.ads.sharemob.ShareMobAd;

class ShareClickListener implements View.OnClickListener {
    final ShareController owner;
    final ShareMobAd target;

    ShareClickListener(ShareController shareController, ShareMobAd shareMobAd) {
        this.owner = shareController;
        this.target = shareMobAd;
    }

    @Override
    public void onClick(View view) {
        target.handleClick();
    }
}
