package funu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's page router: builds a NavigationRequest for a route path and opens the activity that
 * the route table binds to that path, with the request's extras; services are looked up by path
 * in RouterRegistry.
 */
public class NavigationManager {
    private static final String TAG = "NavigationManager";

    /**
     * The activity routes: path and activity class name. The activity is started by its name, so
     * one that the app does not declare fails as an unknown route does.
     */
    private static final String[][] ACTIVITY_ROUTES = {
            {"/login/activity/login", "com.talnero.login.ui.activity.LoginActivity"},
            {"/login/activity/chooseLogin", "com.talnero.login.ui.activity.ChooseLoginActivity"},
            {"/login/activity/loginOffline", "com.talnero.login.offline.LoginOfflineActivity"},
            {"/home/activity/main", "com.renvelix.main.MainActivity"},
            {"/download/activity/download", "com.lenovo.anyshare.download.ui.DownloadActivity"},
    };

    private static final NavigationManager INSTANCE = new NavigationManager();

    private final Map<String, String> routes = new HashMap<>();
    private Context context;

    private NavigationManager() {
        for (String[] route : ACTIVITY_ROUTES) {
            this.routes.put(route[0], route[1]);
        }
    }

    public static NavigationManager getInstance() {
        return INSTANCE;
    }

    /** The application context, used when a navigation is given none. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public NavigationRequest build(String path) {
        return new NavigationRequest(path);
    }

    public NavigationRequest build(Uri uri) {
        return new NavigationRequest(uri);
    }

    public boolean navigate(Context context, String path) {
        return build(path).launch(context);
    }

    /**
     * Opens the activity registered for the request's path. An unknown path, or one whose
     * activity is not in the app, fails: the request's error callback gets an
     * ActivityNotFoundException, its failure action runs, the callback's onError is called and
     * false comes back.
     */
    public boolean navigate(Context context, NavigationRequest request, TaskCallback callback) {
        if (callback != null) {
            callback.onStart(request);
        }
        Context from = context != null ? context : this.context;
        String activity = findActivity(request.getTarget());
        if (activity == null || from == null) {
            Logger.w(TAG, "no route for " + request.getTarget());
            fail(request, callback, new ActivityNotFoundException("no route for " + request.getTarget()));
            return false;
        }
        Intent intent = new Intent().setClassName(from, activity);
        intent.putExtras(request.getExtras());
        intent.addFlags(request.getFlags());
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle options = request.getActivityOptions() == null ? null : request.getActivityOptions().toBundle();
        try {
            if (from instanceof Activity && request.getRequestCode() >= 0) {
                ((Activity) from).startActivityForResult(intent, request.getRequestCode(), options);
            } else {
                from.startActivity(intent, options);
            }
        } catch (ActivityNotFoundException e) {
            fail(request, callback, e);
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

    private String findActivity(RouteTarget target) {
        String path = target == null ? null : target.getPath();
        return TextUtils.isEmpty(path) ? null : this.routes.get(normalize(path));
    }

    private static String normalize(String path) {
        String normalized = path.startsWith("/") ? path : "/" + path;
        while (normalized.length() > 1 && normalized.endsWith("/")) {
            normalized = normalized.substring(0, normalized.length() - 1);
        }
        return normalized;
    }
}
