/*
 * Stand-in for the Honor ad SDK's interstitial ad task (no registry serves the SDK; ad services are
 * not rebuilt): a request never fills. load() answers the listener with "no fill" (1001) on the
 * main thread, so no ad is ever ready to show.
 */
package funu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class HonorAdTask {

    public interface LoadListener {
        void onAdLoaded(HonorAdTask task);

        void onAdError(int code, String message);
    }

    private final Context context;
    private HonorAdRequestBuilder request;
    private LoadListener listener;

    public HonorAdTask(Context context) {
        this.context = context;
    }

    public void setRequest(HonorAdRequestBuilder request) {
        this.request = request;
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    public void load() {
        final LoadListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onAdError(1001, "no fill: " + (request == null ? "" : request.placementId));
            }
        });
    }

    public boolean isAdReady() {
        return false;
    }

    public void show() {
        throw new IllegalStateException("no ad loaded");
    }

    public static class HonorAdRequestBuilder {
        final String placementId;
        String pid;
        String rid;
        String pos;

        public HonorAdRequestBuilder(String placementId) {
            this.placementId = placementId;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public void setPos(String pos) {
            this.pos = pos;
        }

        public HonorAdRequestBuilder build() {
            return this;
        }
    }
}
