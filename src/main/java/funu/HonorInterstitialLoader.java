/*
 * Loader for interstitial ads whose ids start with adPrefix. isSupport screens an item by prefix,
 * feature switch and restriction before the base checks. doStartLoad stamps the start time, runs
 * AdsInitializer2 and queues a CallbackForwarder for the item on TaskBase. loadAd builds an
 * HonorAdTask request from the item's pid, rid and pos extras and loads it with an
 * HonorLoadListener. InterstitialAdHandle wraps a loaded task and allows it to be shown once.
 */
package funu;

import android.app.Application;
import android.text.TextUtils;

import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdItem;
import com.talnero.ads.base.BaseAdLoader;
import com.talnero.ads.base.IAdWrapper;
import com.talnero.ads.utils.AppUtils;

public class HonorInterstitialLoader extends BaseAdLoader {

    /**
     * Fixed when the class loads. It serves as sourceId and prefix, as the required start of
     * accepted ad ids, and as the feature switch key.
     */
    public static final String adPrefix = AppUtils.isHonorEnabled() ? "adshonoritl" : "adshinterstitial";
    protected AdContext adContext;

    public HonorInterstitialLoader(AdContext paramAdContext) {
        super(paramAdContext);
        this.adContext = paramAdContext;
        this.sourceId = this.prefix = adPrefix;
        // Preloading and caching are off, and several loads may run at once.
        this.allowPreload = false;
        this.allowCache = false;
        this.allowMultiLoad = true;
    }

    protected final void loadAd(AdItem mAdItem) {
        String pid = mAdItem.getExtra("pid");
        String rid = mAdItem.getExtra("rid");
        String pos = mAdItem.getExtra("pos");
        AppLogger.debug("AD.Loader.AdsHInterstitialLoader", "placement--" + mAdItem.placementId + "pos--" + pos + "rid--" + rid + "pos--" + pos);
        HonorAdTask honorAdTask = new HonorAdTask(this.adContext.getContext());
        HonorAdTask.HonorAdRequestBuilder honorAdRequestBuilder = new HonorAdTask.HonorAdRequestBuilder(mAdItem.placementId);
        honorAdRequestBuilder.setPid(pid);
        honorAdRequestBuilder.setRid(rid);
        honorAdRequestBuilder.setPos(pos);
        honorAdRequestBuilder.build();
        honorAdTask.setRequest(honorAdRequestBuilder);
        honorAdTask.setListener(new HonorLoadListener(this, mAdItem));
        honorAdTask.load();
        AppLogger.debug("AD.Loader.AdsHInterstitialLoader", "doStartLoad ...");
    }

    @Override
    public int isSupport(AdItem paramAdItem) {
        // The checks run in order: missing id or wrong prefix gives 9003, a disabled feature gives
        // 9001, a restricted item gives 1001. Only an item that passes all three reaches the base
        // checks.
        if (paramAdItem == null || TextUtils.isEmpty(paramAdItem.adId) || !paramAdItem.adId.startsWith(adPrefix)) {
            return 9003;
        }
        if (FeaturesManager.isDisabled(adPrefix)) {
            return 9001;
        }
        if (isRestricted(paramAdItem)) {
            return 1001;
        }
        return super.isSupport(paramAdItem);
    }

    @Override
    protected void doStartLoad(AdItem paramAdItem) {
        // Restriction is checked again at load time. A restricted item fails through notifyAdError
        // with the same 1001 code that isSupport returns.
        if (isRestricted(paramAdItem)) {
            notifyAdError(paramAdItem, new AdException(1001));
            return;
        }
        // Stores the load start time in milliseconds under the extra key "st".
        paramAdItem.putExtra("st", System.currentTimeMillis());
        AppLogger.debug("AD.Loader.AdsHInterstitialLoader", "doStartLoad() " + paramAdItem.placementId);
        AdsInitializer2.init((Application) this.adContext.getContext());
        TaskBase.execute(new CallbackForwarder(this, paramAdItem));
    }


    public static class InterstitialAdHandle implements IAdWrapper {

        private boolean shown;
        private HonorAdTask task;

        InterstitialAdHandle(HonorAdTask paramHonorAdTask) {
            this.task = paramHonorAdTask;
        }

        @Override
        public String getPrefix() {
            return HonorInterstitialLoader.adPrefix;
        }

        @Override
        public void destroy() {
        }

        @Override
        public Object getTrackingAd() {
            return this.task;
        }

        @Override
        public boolean isValid() {
            // False once shown, when there is no task, or when the task reports it is not ready.
            return (!this.shown) && (this.task != null) && (this.task.isAdReady());
        }

        @Override
        public void show() {
            if (!isValid()) {
                AppLogger.error("AD.Loader.AdsHInterstitialLoader", "#show isCalled but it's not valid");
                return;
            }
            task.show();
            // shown is set only after task.show() returns, so a show that throws leaves the handle
            // valid.
            shown = true;
        }


    }

}
