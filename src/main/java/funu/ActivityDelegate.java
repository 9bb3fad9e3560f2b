/*
 * Runs an activity's lifecycle and event work for a host, which supplies the activity and per-page
 * hooks such as the logging tag, stats extras and listeners. The lifecycle methods depend on being
 * called in the platform's order. onPreCreate reads the caller's page tags from the launch intent
 * and fixes orientation. onCreate starts timing, tracking and the exit receiver; onResume and
 * onPause report page stats and toggle the page watcher and install listener; onDestroy releases
 * the receiver and render collection. Events go depth-first through attached fragments, children
 * before parents, then fall back to the host's own handler.
 */
package funu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.RequestManager;
import com.lenovo.anyshare.imageloader.ImageLoaderHelper;
import com.talnero.base.activity.ActivityHelper;
import com.talnero.base.activity.ActivityListenerManager;
import com.talnero.base.activity.ActivityHelperManager;
import com.talnero.base.event.IEventData;
import com.talnero.base.event.IEventHandler;
import com.talnero.base.util.SlowRenderingCollector;
import com.talnero.base.util.StatusBarListener;
import com.talnero.base.util.SystemBarTintController;
import com.talnero.core.Logger;
import com.talnero.core.stats.StatsReporter;
import com.talnero.core.utils.TimingLogger;
import com.talnero.core.utils.Utils;
import com.talnero.core.utils.permission.PermissionsHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Holds per-activity state between lifecycle calls for one host, whose activity class supplies the
 * names fixed in the constructor.
 */
public class ActivityDelegate<T extends ActivityDelegate2.ActivityHost> implements ActivityDelegate2 {
    final T host;
    private final String classFullName;
    private final String classSimpleName;
    private String classPre;
    private PageWatcher pageWatcher;
    private String pvePre;
    private TimingLogger timingLogger;
    private boolean contentChanged;
    private SystemBarTintController systemBarTintController;
    private RequestManager requestManager;
    /**
     * Ensures the exit receiver is registered at most once and unregistered only after a
     * registration; compareAndSet keeps this true even under concurrent calls.
     */
    private final AtomicBoolean registered = new AtomicBoolean(false);
    private final BroadcastReceiver exitReceiver = new ExitReceiver(this);
    private InstallStateRegistry installStateRegistry;
    private BundleInstallListener installStateListener;
    private boolean resumed;
    private String pageSession;
    private PermissionsHelper.PermissionRequestCallback permissionCallback;

    /**
     * Looked up once at construction and may be null; getActivityHelper retries the lookup, but
     * the lifecycle methods use this field as it is and skip the helper when it is null.
     */
    ActivityHelper activityHelper = ActivityHelperManager.getInstance().getActivityHelper();

    public ActivityDelegate(T host) {
        super();
        this.host = host;
        // The host must already return its activity here, because both names are taken once and
        // never refreshed.
        Class<? extends Activity> cls = host.getTargetActivity().getClass();
        classFullName = cls.getName();
        classSimpleName = cls.getSimpleName();
    }

    /**
     * Asks the host to fill the extras, then sends them as one JSON object string, or an empty
     * string when there are none; for example, a map with the single entry tab=home is sent as
     * {"tab":"home"}.
     */
    private void sendPauseStats() {
        Activity activity = host.getTargetActivity();
        Map<String, String> extras = new HashMap<>();
        host.buildStatsExtraMapForPauseOrResume(extras);
        if (extras.isEmpty()) {
            StatsReporter.onPagePause(activity, "");
        } else {
            StatsReporter.onPagePause(activity, new JSONObject(extras).toString());
        }
    }

    /**
     * Same reporting as sendPauseStats, sent as a resume; the host builds the extras through the
     * same method for both.
     */
    private void sendResumeStats() {
        Activity activity = host.getTargetActivity();
        Map<String, String> extras = new HashMap<>();
        host.buildStatsExtraMapForPauseOrResume(extras);
        if (extras.isEmpty()) {
            StatsReporter.onPageResume(activity, "");
        } else {
            StatsReporter.onPageResume(activity, new JSONObject(extras).toString());
        }

    }

    private void registerExitReceiver() {
        // Returns early when already registered, so a second call adds no second registration.
        if (!registered.compareAndSet(false, true)) {
            return;
        }

        Activity activity = host.getTargetActivity();
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.lenovo.anyshare.action.EXIT_SELF");
            LocalBroadcastManager.getInstance(activity).registerReceiver(exitReceiver, filter);
        } catch (Exception ignored) {}
    }

    private void unregisterExitReceiver() {
        // Only the call that flips the flag from true to false unregisters, so a repeated call, or
        // one with no prior registration, does nothing.
        if (!registered.compareAndSet(true, false)) {
            return;
        }

        Activity activity = host.getTargetActivity();
        try {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(exitReceiver);
        } catch (Exception ignored) {}
    }

    /** The host's step before the base context is attached, or null when the host has none. */
    public AttachContextCallback attachContextCallback() {
        return host instanceof AttachContextCallback ? (AttachContextCallback) host : null;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Passes the host's activity to the helper; newBase itself is not used here.
        ActivityContextHelper.attachBaseContext(host.getTargetActivity());
    }

    @Override
    public boolean dispatchActivityEvent(int eventType, IEventData data) {
        Logger.v(host.getLoggerTag(), " dispatchActivityEvent: eventType: " + eventType + "; activity = " + this);
        // Only the activity's top-level fragments; nested ones are reached through
        // dispatchToFragment.
        List<Fragment> fragments = host.getTargetActivity().getSupportFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment cur : fragments) {
                // The first fragment that handles the event ends dispatch, so fragment order
                // decides which fragment wins.
                if (dispatchToFragment(cur, eventType, data)) {
                    return true;
                }
            }
        }
        // Reached only when no fragment took the event.
        return onEvent(eventType, data);
    }

    @Override
    public String getClassFullName() {
        return classFullName;
    }

    @Override
    public String getClassPre() {
        return classPre;
    }

    @Override
    public String getClassSimpleName() {
        return classSimpleName;
    }

    @Override
    public String getPageSession() {
        return pageSession;
    }

    @Override
    public String getPvePre() {
        return pvePre;
    }
    @Override
    public RequestManager getRequestManager() {
        // Created on first use and reused for the life of this delegate.
        if (requestManager == null) {
            requestManager = ImageLoaderHelper.getRequestManager(host.getTargetActivity());
        }
        return requestManager;
    }

    @Override
    public SystemBarTintController getSystemBarTintController() {
        Activity activity = host.getTargetActivity();
        if (systemBarTintController == null) {
            int systemBarTintLayout = host.getTopLayoutEx();
            // A positive layout id that is not in the current view tree is treated as absent, so
            // both id 0 and a missing id lead to the activity-only controller. Because the
            // controller is cached, the choice made on the first call sticks; call this after the
            // content view is set.
            if (systemBarTintLayout > 0 && activity.findViewById(systemBarTintLayout) == null) {
                systemBarTintLayout = 0;
            }

            if (systemBarTintLayout > 0) {
                systemBarTintController = new SystemBarTintController(activity, systemBarTintLayout);
            } else {
                systemBarTintController = new SystemBarTintController(activity);
            }
        }
        return systemBarTintController;
    }

    @Override
    public boolean isEventTarget(int eventType, IEventData data) {
        return host.isEventTarget(eventType, data);
    }

    @Override
    public boolean isInterceptingBack() {
        return false;
    }

    @Override
    public boolean isLightStatusBar() {
        // False unless the host implements StatusBarListener and reports a light bar.
        return host instanceof StatusBarListener && ((StatusBarListener) host).isLightStatusBar();
    }

    @Override
    public boolean isResumed() {
        return resumed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper runs before the global listener manager; the helper step is skipped when no
        // helper was found.
        if (activityHelper != null) {
            activityHelper.onActivityResult(host, requestCode, resultCode, data);
        }
        ActivityListenerManager.getInstance().onActivityResult(host, requestCode, resultCode, data);
    }

    @Override
    public void onContentChanged() {
        // Colours the status bar only on the first content change; later content changes do not
        // repeat it.
        if (!contentChanged) {
            contentChanged = true;
            host.setStatusBarColorEx();
        }
    }

    @Override
    public void onDestroy() {
        Logger.d(host.getLoggerTag(), host.getTargetActivity().getClass().getSimpleName() + ".onDestroy()");
        // With the listener reference dropped, a later onPause skips listener removal.
        installStateRegistry = null;
        installStateListener = null;
        unregisterExitReceiver();
        // Reports the rendering data under the simple class name, then stops the collection
        // started in onCreate.
        SlowRenderingCollector.getInstance().reportActivityPerformance(classSimpleName);
        SlowRenderingCollector.getInstance().stopCollecting();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // donothing
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onEvent(int eventType, IEventData data) {
        // Event type 1 gives onBackPressed the first chance; because it returns false here, the
        // event still reaches the host unless a subclass overrides it.
        if (eventType == 1) {
            if (onBackPressed()) return true;
        }

        return host.onEvent(eventType, data);
    }

    @Override
    public void onPause() {
        // Removes the listener kept in the field since onCreate; once onDestroy clears that field,
        // this step is skipped.
        if (installStateListener != null) {
            installStateRegistry.removeListener(installStateListener);
        }

        // Cleared before stats and listeners run, so anything that checks isResumed during the
        // pause sees false.
        resumed = false;
    	if (pageWatcher != null) {
            pageWatcher.stop();
        }
        Logger.d(host.getLoggerTag(), host.getTargetActivity().getClass().getSimpleName() + ".onPause()");
        sendPauseStats();
        if (activityHelper != null) {
            activityHelper.onPause(host);
        }
        // Listeners learn whether the activity was in landscape at pause time, read from the
        // current configuration.
        boolean landscape = host.getTargetActivity().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        ActivityListenerManager.getInstance().onPause(host, landscape);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The host's callback is fetched once and cached; if the host returns null, it is asked
        // again on the next result.
        if (permissionCallback == null) {
            permissionCallback = host.getPermissionRequestCallback();
        }

        if (permissionCallback != null) {
            // Results are dropped when the host provides no callback.
            PermissionsHelper.notifyPermissionsResult(permissions, grantResults, permissionCallback);
        }
    }

    @Override
    public void onResume() {
        // This local listener is fetched again from the host, not taken from the field set in
        // onCreate. It is added only when a registry already exists, which onCreate creates.
        BundleInstallListener installStateListener = host.getBundleInstallStateUpdateListener();
        if (installStateRegistry != null && installStateListener != null) {
            installStateRegistry.addListener(installStateListener);
        }

        // Set before stats and listeners run, so they see the page as resumed.
        resumed = true;
        Logger.d(host.getLoggerTag(), host.getTargetActivity().getClass().getSimpleName() + ".onResume()");
        sendResumeStats();
        if (pageWatcher != null) {
            pageWatcher.start();
        }
        if (activityHelper != null) {
            // The host decides whether the helper should start its flash activity on this resume.
            activityHelper.onResume(host, host.shouldStartFlashActivityOnResume());
        }
        ActivityListenerManager.getInstance().onResume(host);
    }

    @Override
    public void onStart() {
        Logger.d(host.getLoggerTag(), ActivityDelegate.class.getSimpleName() + ".onStart()");
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        Logger.d(host.getLoggerTag(), classSimpleName + ".onPostCreate()");
    }

    @Override
    public void setTitle(String title) {
        Logger.d(host.getLoggerTag(), classSimpleName + ".setTitle(" + title + ")");
    }

    @Override
    public void onStop() {
        Logger.d(host.getLoggerTag(), host.getTargetActivity().getClass().getSimpleName() + ".onStop()");
    }

    @Override
    public void startActivity(Intent intent) {
        Logger.d(host.getLoggerTag(), ActivityDelegate.class.getSimpleName() + ".startActivity()");
        // Only tags the intent with this activity's full class name as class_pre, which the
        // receiving page reads back in onPreCreate; the launch itself is not done here.
        intent.putExtra("class_pre", classFullName);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        Logger.d(host.getLoggerTag(), classSimpleName + ".startActivityForResult()");
        // Same tagging as startActivity; the request code is not used here.
        intent.putExtra("class_pre", classFullName);
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        Logger.d(host.getLoggerTag(), ActivityDelegate.class.getSimpleName() + ".startActivity()");
        // Same tagging as startActivity; the fragment and request code are not used here.
        intent.putExtra("class_pre", classFullName);
    }

    @Override
    public void setClassPre(String classPre) {
        this.classPre = classPre;
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        // Each call gives the page a new session id.
        pageSession = Utils.createUniqueId();
        Activity activity = host.getTargetActivity();
        Intent oldIntent = activity.getIntent();
        // Reads the page tags set by the caller. classPre holds the launching page's full class
        // name when that page tagged the intent through startActivity above; either value is null
        // when the intent lacks it.
        if (oldIntent != null) {
            this.classPre = oldIntent.getStringExtra("class_pre");
            this.pvePre = oldIntent.getStringExtra("pve_pre");
        }

        // Timing starts only once per delegate; onCreate later adds splits and dumps it to the
        // log.
        if (timingLogger == null) {
            TimingLogger timing = new TimingLogger("Timing.CL");
            timing.start(host.getTimingStartTag());
            timingLogger = timing;
        }

        if (host.needSetOrientationEx()) {
            Utils.DEVICETYPE deviceType = Utils.detectDeviceType(activity);
            // Pads may rotate freely; every other device type is held to portrait.
            if (deviceType == Utils.DEVICETYPE.DEVICE_PAD) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                Utils.fixRequestOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Activity activity = host.getTargetActivity();
        // Recorded first, ahead of the helper and listener calls.
        ActivityTracker.getInstance().onActivityCreated(activity);
        if (host.shouldStopVideoPlay()) {
            EventBus.getInstance().notifyChange("video_player_change");
        }
        TimingLogger timingLogger = this.timingLogger;
        // Each split is labelled by the step just finished, and is skipped when onPreCreate did
        // not create a timing logger.
        if (timingLogger != null) timingLogger.addSplit("done super.onCreate");

        ActivityHelper helper = activityHelper;
        if (helper != null) helper.beforeCreate(host, savedInstanceState);

        if (timingLogger != null) timingLogger.addSplit("done trySetBackgroundResource");

        TaskExecutor.execute(new UpdateActiveTimeTask(this, "Base.UpdateActiveTime"));

        // Registered here and released only in onDestroy.
        registerExitReceiver();
        SlowRenderingCollector.getInstance().startCollecting(host.getTargetActivity());

        if (timingLogger != null) timingLogger.dumpToLog();
        // A page watcher exists only when a helper was found and asks for one, which is why
        // onResume and onPause check it for null.
        if (helper != null) {
            if (helper.needPageWatcher(host)) {
                pageWatcher = new PageWatcher(activity);
                pageWatcher.setListener(new PermissionResultCallback(this));
            }
            activityHelper.onCreate(host, savedInstanceState);
        }
        ActivityListenerManager.getInstance().onCreate(host, savedInstanceState);

        // The registry and listener are set up only once; the listener is kept so that onPause can
        // remove it.
        if (installStateRegistry == null) {
            installStateRegistry = InstallStateHelper.createAdManager(activity);
            if (installStateListener == null) {
                installStateListener = host.getBundleInstallStateUpdateListener();
            }
        }
    }

    @Override
    public ActivityHelper getActivityHelper() {
        // Retries the manager lookup while the field is null, and stores any result for later
        // lifecycle calls.
        ActivityHelper helper = activityHelper;
        if (helper == null) {
            activityHelper = helper = ActivityHelperManager.getInstance().getActivityHelper();
        }

        return helper;
    }

    private boolean dispatchToFragment(Fragment parent, int eventType, IEventData data) {
        // Skips fragments that are null or not added.
        if (parent == null || !parent.isAdded()) {
            return false;
        }

        Logger.v(host.getLoggerTag(), "dispatchHandleEvent============"
                + "eventType = " + eventType + ", parent = " + parent + ", " + data);
        // A fragment that is not an IEventHandler returns here before its children are visited, so
        // its whole subtree is skipped.
        if (!(parent instanceof IEventHandler)) {
            return false;
        }

        // children get the event before their parent
        List<Fragment> cfs = parent.getChildFragmentManager().getFragments();
        // For a fragment A with a child B, B is asked first; if B declines, A is asked; if A also
        // declines, the caller moves on to A's next sibling.
        if (!cfs.isEmpty()) {
            for (Fragment cf : cfs) {
                if (dispatchToFragment(cf, eventType, data)) return true;
            }
        }

        IEventHandler target = (IEventHandler) parent;
        // The fragment must both accept the event and report it handled; if onEvent returns false,
        // dispatch goes on.
        if (target.isEventTarget(eventType, data) && target.onEvent(eventType, data)) {
            Logger.v(host.getLoggerTag(), "handle event!!!, eventType = " + eventType + ", parent = " + parent);
            return true;
        }

        return false;
    }
}
