package funu;

import com.talnero.ads.sharemob.internal.j;

class AdDataCallback extends TaskBase.TaskCallback {
    final AdLoadListener displayer;

    final j data;

    AdDataCallback(AdLoadListener displayer, j data) {
        this.displayer = displayer;
        this.data = data;
    }

    @Override
    public void callback(Exception e) {
        try {
            displayer.onAdDataReady(data);
        } catch (Throwable t) {
        }
    }
}
