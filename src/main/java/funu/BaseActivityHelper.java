package funu;

import android.os.Bundle;
import android.webkit.WebView;

import com.talnero.hybrid.HybridConfig;
import com.talnero.hybrid.service.ServiceBridge;
import com.talnero.hybrid.ui.BaseHybridActivity;
import com.talnero.hybrid.ui.HybridActivityHelper;
import com.talnero.hybrid.ui.HybridWebView;

/**
 * A web page's activity helper: a hybrid page's activity, the config that opened it and the
 * bridge to the hybrid service's binders, bound while the page lives; and the reporting of the
 * page's intercepted resource loads, through its own reporter when the page's config asks for
 * one, else as a stats event.
 */
public class BaseActivityHelper {
    final ActivityConfig activityConfig;
    private final InterceptReporter interceptReporter;
    BaseHybridActivity activity;
    HybridConfig.ActivityConfig config;
    ServiceBridge bridge;

    public BaseActivityHelper(ActivityConfig activityConfig, InterceptReporter interceptReporter) {
        this.activityConfig = activityConfig;
        this.interceptReporter = interceptReporter;
    }

    public BaseActivityHelper(BaseHybridActivity activity, HybridConfig.ActivityConfig config) {
        this((ActivityConfig) null, null);
        this.activity = activity;
        this.config = config;
    }

    public HybridConfig.ActivityConfig getActivityConfig() {
        return config;
    }

    /** The page's web view, once the activity shows its page; null before. */
    public HybridWebView getWebView() {
        HybridActivityHelper helper = activity.getHybridActivityHelper();
        WebView view = helper == null || helper.getHybridWebFragment() == null ? null
                : helper.getHybridWebFragment().getHybridWebView();
        return view instanceof HybridWebView ? (HybridWebView) view : null;
    }

    public void onCreate(Bundle savedInstanceState) {
        bridge = new ServiceBridge(activity);
        bridge.bindService();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (bridge != null) {
            bridge.unbindService();
        }
    }

    public InterceptReporter getInterceptReporter() {
        return interceptReporter;
    }

    /** The listener to hand to the page's resource interception. */
    public Resources2.ResourceListener getResourceListener() {
        return new ResourceInterceptListener(this);
    }

    /** Reports one intercepted resource load of a page load. */
    public interface InterceptReporter {
        void report(String pageLoadId, String pageId, String method, String frame, String url);
    }

    /** One page load: its id, and whether its intercepted loads go to the helper's reporter. */
    public static class ActivityConfig {
        private final String pageLoadId;
        private final boolean useInterceptReporter;

        public ActivityConfig(String pageLoadId, boolean useInterceptReporter) {
            this.pageLoadId = pageLoadId;
            this.useInterceptReporter = useInterceptReporter;
        }

        public String getPageLoadId() {
            return pageLoadId;
        }

        public boolean useInterceptReporter() {
            return useInterceptReporter;
        }
    }
}
