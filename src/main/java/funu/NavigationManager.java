package funu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;

import com.talnero.hybrid.HybridManager;

/**
 * The app's page router: builds a NavigationRequest for a route path and hands it to the routing
 * chain (UriAnnotationRouter), which runs the registered interceptors and opens the activity that
 * the route table binds to that path, with the request's extras; services are looked up by path
 * in RouterRegistry.
 */
public class NavigationManager implements ResourceResolver {
    private static final String TAG = "NavigationManager";

    /**
     * The activity routes: path (with its scheme where it has one) and activity class name. The
     * activity is started by its name, so one that the app does not declare fails as an unknown
     * route does.
     */
    private static final String[][] ACTIVITY_ROUTES = {
            {"/login/activity/login", "com.talnero.login.ui.activity.LoginActivity"},
            {"/login/activity/chooseLogin", "com.talnero.login.ui.activity.ChooseLoginActivity"},
            {"/login/activity/loginOffline", "com.talnero.login.offline.LoginOfflineActivity"},
            {"sit:///user/account/settings", "com.talnero.login.setting.UserAccountSettingActivity"},
            {"/user/edit", "com.talnero.login.setting.UserAccountSettingActivity"},
            {"/home/activity/main", "com.renvelix.main.MainActivity"},
            {"/home/activity/flash", "com.renvelix.splash.ui.SplashActivity"},
            {"/download/activity/download", "com.lenovo.anyshare.download.ui.DownloadActivity"},
            {"/setting/activity/usersetting", "com.lenovo.anyshare.setting.UserSettingsActivity"},
            {"/online/activity/subscription", "com.talnero.profile.AuthorDetailActivity"},
            {"/online/activity/minivideodetail", "com.talnero.minivideo.ui.DetailFeedListActivity"},
            {"/feedback/activity/submit", "com.talnero.feedback.inner.FeedbackSubmitActivity"},
    };

    private static final NavigationManager INSTANCE = new NavigationManager();

    private final UriAnnotationRouter router = new UriAnnotationRouter(null, null);
    private Context context;

    private NavigationManager() {
        for (String[] route : ACTIVITY_ROUTES) {
            Uri uri = Uri.parse(route[0]);
            this.router.addHandler(uri.getScheme(), uri.getHost(), uri.getPath(), route[1], false);
        }
    }

    public static NavigationManager getInstance() {
        return INSTANCE;
    }

    /** The application context, used when a navigation is given none. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Loads the route tables now rather than on the first navigation. */
    public void lazyInit() {
        this.router.dispose();
    }

    /** Adds a step that every navigation passes before its route's handler. */
    public void register(BindOption interceptor) {
        this.router.addInterceptor(interceptor);
    }

    public NavigationRequest build(String path) {
        return new NavigationRequest(path);
    }

    public NavigationRequest build(Uri uri) {
        return new NavigationRequest(uri);
    }

    @Override
    public NavigationRequest resolve(Uri uri) {
        return build(uri);
    }

    @Override
    public NavigationRequest resolve(String path) {
        return build(path);
    }

    @Override
    public boolean tryHandle(Context context, NavigationRequest request, TaskCallback callback) {
        return navigate(context, request, callback);
    }

    public boolean navigate(Context context, String path) {
        return build(path).launch(context);
    }

    /**
     * Runs the request through the routing chain. A route that no handler takes, or whose
     * activity is not in the app, fails: the request's error callback gets an
     * ActivityNotFoundException, its failure action runs, the callback's onError is called and
     * false comes back. A route that an interceptor takes over without a status counts as done.
     */
    public boolean navigate(Context context, NavigationRequest request, TaskCallback callback) {
        if (callback != null) {
            callback.onStart(request);
        }
        Context from = context != null ? context : this.context;
        if (from == null) {
            fail(request, callback, new ActivityNotFoundException("no context for " + request.getTarget()));
            return false;
        }
        String scheme = request.getTarget().getUri().getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            // A web address opens in the hybrid page.
            HybridManager.openUrl(from, request.getTarget().getUri().toString());
            if (callback != null) {
                callback.onComplete(request);
            }
            return true;
        }
        RouteStatus status = new RouteStatus();
        this.router.handle(new LoadRequest(from, request), status);
        if (status.status != 200 && status.status != RouteStatus.NONE) {
            Logger.w(TAG, "route " + request.getTarget() + " ended with " + status.status);
            fail(request, callback, new ActivityNotFoundException("no route for " + request.getTarget()));
            return false;
        }
        if (from instanceof Activity && (request.getEnterAnim() != 0 || request.getExitAnim() != 0)) {
            ((Activity) from).overridePendingTransition(request.getEnterAnim(), request.getExitAnim());
        }
        if (request.getSuccessAction() != null) {
            request.getSuccessAction().run();
        }
        if (callback != null) {
            callback.onComplete(request);
        }
        return true;
    }

    /** The service registered under {@code path} for {@code service}, or null. */
    public <T> T getService(String path, Class<T> service) {
        return RouterRegistry.<T, T>getService(service, path);
    }

    private void fail(NavigationRequest request, TaskCallback callback, Exception e) {
        if (request.getErrorCallback() != null) {
            request.getErrorCallback().onError(e);
        }
        if (request.getFailureAction() != null) {
            request.getFailureAction().run();
        }
        if (callback != null) {
            callback.onError(request);
        }
    }

    /** What the chain reported: a status, 404 when every handler let the request through. */
    private static final class RouteStatus implements StatusListener {
        static final int NONE = -1;
        int status = NONE;

        @Override
        public void onComplete() {
            this.status = 404;
        }

        @Override
        public void onStatus(int status) {
            this.status = status;
        }
    }
}
