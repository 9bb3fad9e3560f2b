/*
 * Hands one ranked ad record to a load listener when the task completes.
 */
package funu;

import com.talnero.ads.sharemob.internal.RankedAdData;

class AdDataCallback extends TaskBase.TaskCallback {
    final AdLoadListener displayer;

    final RankedAdData data;

    AdDataCallback(AdLoadListener displayer, RankedAdData data) {
        this.displayer = displayer;
        this.data = data;
    }

    @Override
    public void callback(Exception e) {
        // Runs even when e is non-null; anything the listener throws is swallowed here.
        try {
            displayer.onAdDataReady(data);
        } catch (Throwable t) {
        }
    }
}
