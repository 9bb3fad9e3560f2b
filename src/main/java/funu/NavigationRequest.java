/*
 * Builder for one navigation: holds the route target, an extras Bundle, intent flags, request
 * codes, animations, success, failure and error callbacks, and a tag, with most setters returning
 * this for chaining. launch stores the context and hands the request to the NavigationManager
 * singleton, returning its boolean result. activityOptions, blocking and both interceptors have
 * getters but are never assigned in this class, so they read as null or false.
 */
package funu;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.app.ActivityOptionsCompat;

public class NavigationRequest {
    private ActivityOptionsCompat activityOptions;
    private boolean animated;
    private boolean blocking;
    private RouteTarget target;
    private Context context;
    private Runnable successAction;
    private Runnable failureAction;
    private ErrorCallback errorCallback;
    private int enterAnim;
    private int exitAnim;
    private Bundle extras;
    private ActivityCallbacks interceptor;
    private ActivityCallbacks fallbackInterceptor;
    private int requestCode;
    private int flags;
    /**
     * Kept apart from requestCode; both start at -1 and have separate setters.
     */
    private int requestCodeValue;
    private String tag;

    /**
     * The path is wrapped in a RouteTarget, and the null bundle makes the main constructor create
     * an empty one.
     */
    public NavigationRequest(String path) {
        this(new RouteTarget(path), (Bundle) null);
    }

    public NavigationRequest(Uri uri) {
        this(new RouteTarget(uri), (Bundle) null);
    }

    public NavigationRequest(RouteTarget routeTarget, Bundle extrasBundle) {
        // -1 stands for no request code; flags start at 2, which setFlags replaces and addFlags
        // ORs onto.
        this.requestCode = -1;
        this.flags = 2;
        this.requestCodeValue = -1;
        this.animated = true;
        this.target = routeTarget;
        // A null bundle is replaced so the put methods never hit null; a given bundle is used as
        // is, so later puts write into the caller's bundle.
        this.extras = extrasBundle == null ? new Bundle() : extrasBundle;
    }

    public NavigationRequest putString(String key, String value) {
        this.extras.putString(key, value);
        return this;
    }

    public NavigationRequest putBoolean(String key, boolean value) {
        this.extras.putBoolean(key, value);
        return this;
    }

    public NavigationRequest putInt(String key, int value) {
        this.extras.putInt(key, value);
        return this;
    }

    public NavigationRequest putParcelable(String key, Parcelable value) {
        this.extras.putParcelable(key, value);
        return this;
    }

    public NavigationRequest putBundle(String key, Bundle value) {
        this.extras.putBundle(key, value);
        return this;
    }

    public NavigationRequest addExtras(Bundle extras) {
        if (extras != null) {
            // A null bundle is ignored; putAll overwrites any key already present with the
            // incoming value.
            this.extras.putAll(extras);
        }
        return this;
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot sit in a chain; launch
     * overwrites it anyway.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public NavigationRequest setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public NavigationRequest setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public NavigationRequest addFlags(int flags) {
        // ORs into the current value: with the default 2, addFlags(4) gives 6, whereas setFlags(4)
        // gives 4.
        this.flags |= flags;
        return this;
    }

    public NavigationRequest setFailureAction(Runnable runnable) {
        this.failureAction = runnable;
        return this;
    }

    public NavigationRequest setSuccessAction(Runnable runnable) {
        this.successAction = runnable;
        return this;
    }

    public NavigationRequest setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    /**
     * Both animation ids default to 0 until set here.
     */
    public NavigationRequest setAnimations(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    public NavigationRequest setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getTag() {
        return this.tag;
    }

    public Context getContext() {
        return this.context;
    }

    public int getEnterAnim() {
        return this.enterAnim;
    }

    public ErrorCallback getErrorCallback() {
        return this.errorCallback;
    }

    public int getExitAnim() {
        return this.exitAnim;
    }

    public Runnable getSuccessAction() {
        return this.successAction;
    }

    public int getRequestCode() {
        return this.requestCode;
    }

    public int getFlags() {
        return this.flags;
    }

    public Runnable getFailureAction() {
        return this.failureAction;
    }

    public ActivityCallbacks getInterceptor() {
        return this.interceptor;
    }

    public int getRequestCodeValue() {
        return this.requestCodeValue;
    }

    public NavigationRequest setRequestCodeValue(int i) {
        this.requestCodeValue = i;
        return this;
    }

    public ActivityOptionsCompat getActivityOptions() {
        return this.activityOptions;
    }

    public Bundle getExtras() {
        return this.extras;
    }

    public RouteTarget getTarget() {
        return this.target;
    }

    public boolean isBlocking() {
        return this.blocking;
    }

    public boolean isAnimated() {
        return this.animated;
    }

    public ActivityCallbacks getFallbackInterceptor() {
        return this.fallbackInterceptor;
    }

    public NavigationRequest setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    public boolean launch(Context context) {
        // Passing null means navigate gets no callback to report to.
        return launch(context, (TaskCallback) null);
    }

    public boolean launch(Context context, TaskCallback callback) {
        // The context is stored before navigate runs, so getContext returns it while the manager
        // routes this request.
        this.context = context;
        return NavigationManager.getInstance().navigate(context, this, callback);
    }
}
