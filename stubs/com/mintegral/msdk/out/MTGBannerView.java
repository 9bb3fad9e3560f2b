/*
 * Stand-in for the Mintegral SDK's banner view (an ad network's SDK, served by no registry; not
 * rebuilt): it has no ads, so a load answers "no fill" on the main thread, as the SDK reports.
 */
package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class MTGBannerView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BannerAdListener listener;

    public MTGBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setRefreshTime(int seconds) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final BannerAdListener target = listener;
        if (target != null) {
            mainHandler.post(() -> target.onLoadFailed("no fill"));
        }
    }

    public void release() {
        listener = null;
    }
}
