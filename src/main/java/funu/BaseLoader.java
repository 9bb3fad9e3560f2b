package funu;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdItem;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.base.AdRequestCallback;
import com.talnero.ads.layer.AdInfo;
import com.talnero.ads.layer.AdSlot;
import com.talnero.ads.layer.LayerItem;
import com.talnero.ads.layer.LayerLoadQueue;
import com.talnero.ads.layer.LayerOperateStatus;
import com.talnero.ads.utils.AdListCleaner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The load engine of an ad slot: each item of its load queue is loaded through the ad layers
 * (AdLayerManager.loadAd) once its delay since the load's start passed; the first item that gives
 * ads completes the load, and when every item failed the load fails. A subclass builds the queue.
 */
public abstract class BaseLoader {
    protected static final String TAG = "AD.Loader";
    private static final int MSG_LOAD = 0;

    protected final LoaderHost host;
    protected final AdInfo info;
    protected AdSlot slot;
    protected final LoadTimer timer;
    protected LayerLoadQueue layerQueue;
    protected final Handler handler;
    protected boolean mIsCompleted;
    protected boolean mHasResetLCStatus;
    protected boolean mHasUpdateAnchor;
    protected boolean mAnchorPending;
    /** When the load's clock started; 0 restarts it at the next schedule. */
    protected long mTimestamp;

    BaseLoader(LoaderHost host, AdInfo info) {
        this.host = host;
        this.info = info;
        this.slot = host.getLayer(info.getLayerId());
        this.timer = new LoadTimer(info.getLayerId());
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_LOAD) {
                    loadDueItems();
                }
            }
        };
    }

    protected abstract void initLayerLoadQueue(boolean resetLoad);

    protected abstract void onUpdateAnchor();

    public abstract void resetLCStatus(AdSlot adSlot);

    /** Starts the slot's load. */
    public void start() {
        initLayerLoadQueue(true);
        layerQueue.start();
        scheduleLoad();
    }

    /** The item to load for a layer item that holds none: its ad id's network and unit. */
    protected AdItem buildAdItem(LayerItem item) {
        return AdListCleaner.createAdItem(item.adId);
    }

    /** Plans the next load at the first waiting item's time. */
    protected void scheduleLoad() {
        if (mIsCompleted) {
            return;
        }
        if (mTimestamp == 0) {
            mTimestamp = SystemClock.elapsedRealtime();
        }
        handler.removeMessages(MSG_LOAD);
        List<LayerItem> waiting = layerQueue.getWaiting();
        if (waiting.isEmpty()) {
            return;
        }
        long next = Long.MAX_VALUE;
        for (LayerItem item : waiting) {
            next = Math.min(next, mTimestamp + item.delay);
        }
        handler.sendEmptyMessageDelayed(MSG_LOAD, Math.max(0, next - SystemClock.elapsedRealtime()));
    }

    private void loadDueItems() {
        long now = SystemClock.elapsedRealtime();
        for (LayerItem item : layerQueue.getWaiting()) {
            if (mTimestamp + item.delay <= now) {
                loadItem(item);
            }
        }
        mAnchorPending = false;
        scheduleLoad();
    }

    private void loadItem(final LayerItem item) {
        LayerLoadQueue.setStatus(item, LayerOperateStatus.LOADING);
        AdItem adItem = (AdItem) item.get("ad_info");
        AdLayerManager.loadAd(adItem, new AdRequestCallback() {
            @Override
            public void onAdLoaded(AdItem loaded, List<AdObject> ads) {
                LayerLoadQueue.setStatus(item, LayerOperateStatus.LOADED);
                if (mIsCompleted) {
                    return;
                }
                mIsCompleted = true;
                handler.removeMessages(MSG_LOAD);
                host.onAdLoaded(info, ads);
            }

            @Override
            public void onAdError(AdItem failed, AdException e) {
                LayerLoadQueue.setStatus(item, LayerOperateStatus.FAILED);
                if (!mIsCompleted && layerQueue.isFinished()) {
                    mIsCompleted = true;
                    host.onAdError(info, e);
                }
            }
        });
    }

    /** The load's id (its layer) and the facts that its stats carry. */
    public static class LoadTimer {
        public final String id;
        public final Map<String, Object> extras = new ConcurrentHashMap<>();

        LoadTimer(String id) {
            this.id = id;
        }

        public void put(String key, Object value) {
            extras.put(key, value);
        }
    }
}
