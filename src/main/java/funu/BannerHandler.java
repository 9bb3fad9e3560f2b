package funu;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The banner slot's handler: a message sent to it refreshes the banner.
 */
class BannerHandler extends Handler {

    BannerHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        BannerAdHelper.refreshBannerAd();
    }
}
