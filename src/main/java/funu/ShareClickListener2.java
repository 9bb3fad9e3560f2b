package funu;

import android.view.View;

import com.talnero.ads.sharemob.ShareMobAd;

/**
 * Click listener that passes each click, whatever the view, to the given ShareMobAd's handleClick.
 */
class ShareClickListener2 implements View.OnClickListener {
    final AdActionHost2 host;
    final ShareMobAd callback;

    ShareClickListener2(AdActionHost2 host, ShareMobAd callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.handleClick();
    }
}
