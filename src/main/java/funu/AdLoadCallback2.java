/*
 * Holds the context of one ShareMobAd load and forwards each progress value to OtherAdCallback
 * through TaskExecutor. The final fields are captured at construction so that the callback can
 * read them.
 */
package funu;

import android.view.View;

import com.talnero.ads.base.AdObject;
import com.talnero.ads.sharemob.ShareMobAd;

class AdLoadCallback2 implements ProgressListener {
    final AdObject callback;
    final AdHost2 host;
    final ShareMobAd ad;
    final long startTime;
    final View view;

    AdLoadCallback2(AdHost2 host, ShareMobAd ad, long startTime, View view, AdObject callback) {
        this.host = host;
        this.ad = ad;
        this.startTime = startTime;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onProgress(int progress) {
        // Progress is handled by passing this object and the value to an OtherAdCallback on
        // TaskExecutor, not inline on the caller's thread.
        TaskExecutor.execute(new OtherAdCallback(this, progress));
    }
}
