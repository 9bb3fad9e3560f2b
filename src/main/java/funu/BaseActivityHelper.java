package funu;

/**
 * The part of a web page's activity helper that reports the page's intercepted resource loads:
 * through its own reporter when the page's config asks for one, else as a stats event.
 */
public class BaseActivityHelper {
    final ActivityConfig activityConfig;
    private final InterceptReporter interceptReporter;

    public BaseActivityHelper(ActivityConfig activityConfig, InterceptReporter interceptReporter) {
        this.activityConfig = activityConfig;
        this.interceptReporter = interceptReporter;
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
