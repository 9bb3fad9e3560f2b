package funu;

import android.content.Context;

import com.talnero.ads.interstitial.InterstitialActivity;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.ads.sharemob.internal.placement.PlacementRequest;

import java.util.List;

/**
 * The app's own ad network's interstitial: load() asks the ad server for the request's placement
 * in the background and answers the listener on the main thread, with the task once it holds an
 * ad, or "no fill" (1001) when the placement has none. A loaded ad is shown once, full screen.
 */
public class HonorAdTask {

    public interface LoadListener {
        void onAdLoaded(HonorAdTask task);

        void onAdError(int code, String message);
    }

    private final Context context;
    private HonorAdRequestBuilder request;
    private LoadListener listener;
    private volatile ShareMobAd ad;
    private volatile boolean shown;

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
        TaskBase.execute(new LoadTask(this));
    }

    public boolean isAdReady() {
        return ad != null && !shown;
    }

    /** Shows the loaded ad full screen; a task without a ready ad can't show. */
    public void show() {
        if (!isAdReady()) {
            throw new IllegalStateException("no ad loaded");
        }
        shown = true;
        InterstitialActivity.show(context, ad);
    }

    /** Asks for the placement off the main thread and tells the listener on it. */
    static final class LoadTask extends TaskBase.Task {
        private final HonorAdTask task;
        private ShareMobAd loaded;

        LoadTask(HonorAdTask task) {
            super("AD.HonorAdTask");
            this.task = task;
        }

        @Override
        public void execute() {
            List<AdData> ads = new PlacementRequest(task.context, task.request.placementId).load().getAds();
            if (!ads.isEmpty()) {
                loaded = new ShareMobAd(task.context, ads.get(0));
            }
        }

        @Override
        public void callback(Exception e) {
            if (loaded != null) {
                task.ad = loaded;
            }
            if (task.listener == null) {
                return;
            }
            if (loaded == null) {
                task.listener.onAdError(1001, "no fill: " + task.request.placementId);
            } else {
                task.listener.onAdLoaded(task);
            }
        }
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
