/*
 * Abstract base for the home-screen fragment that relays its lifecycle callbacks to registered
 * LifecycleListener objects, runs deferred startup work and shows startup dialogs. onCreate posts
 * MSG_INIT after 2.5 s and MSG_INIT_DELAY after 5 s to the FeedHandler, and handleMessage hands
 * each to TaskExecutor as a task. After a pause, and only once first init has finished, onResume
 * posts MSG_INIT_RESUME. Each background init method returns a map whose string keys its matching
 * UI method reads, so both sides must agree on the keys. Login and logout listeners registered
 * during the create-UI step are removed in onDestroy, which also drops pending messages.
 */
package com.renvelix.main

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.renvelix.main.tip.NotificationTipDialog
import com.lenovo.anyshare.download.ui.DownloadUiHelper
import com.lenovo.anyshare.help.FeedbackLauncher
import com.lenovo.anyshare.update.presenter.UpdatePresenter
import com.lenovo.anyshare.update.presenter.UpgradeGpInAppPresenter
import com.talnero.sdkfeedback.UnreadTracker
import com.talnero.base.clouddialog.CloudCustomDialog
import com.talnero.base.clouddialog.CloudDialogConfig
import com.talnero.component.login.config.LoginConfig
import com.talnero.core.ConfigHelper
import com.talnero.core.lang.AppContext
import com.talnero.core.stats.StatsReporter
import com.talnero.core.utils.AppStartUtils
import com.talnero.core.utils.ChannelUtils
import com.talnero.core.utils.MarketUtils
import com.talnero.core.utils.Utils
import com.talnero.core.utils.permission.PermissionHelper
import com.talnero.login.offline.OfflineLoginGuard
import com.talnero.maintab.MainTabPage
import com.talnero.rmi.UserNetworkFactory
import com.talnero.tip.TipManager
import com.talnero.upgrade.UpgradeViewController
import com.talnero.user.UserManager
import funu.AnalyticsHelper
import funu.AppStateHelper
import funu.CacheCleaner
import funu.FeedHandler
import funu.HomePageListener
import funu.LanguageProfileHelper
import funu.LifecycleListener
import funu.LoginListener
import funu.LoginManager
import funu.LogoutListener
import funu.MainAdHelper
import funu.ModuleManager
import funu.PreferenceHelper
import funu.TaskExecutor
import org.json.JSONException
import org.json.JSONObject

abstract class BaseHomeFragment(activity: FragmentActivity) : BaseFragmentTarget(activity),
    MainTabPage,
    FeedHandler.HandlerListener, HomePageListener, UpgradeGpInAppPresenter.GoogleInAppUpgradeListener {

    /**
     * Message codes for mHandler; handleMessage routes any other code to handleBizMessage, so
     * subclasses must not reuse these values.
     */
    private val MSG_INIT = 0x1010
    private val MSG_INIT_DELAY = 0x1011
    private val MSG_INIT_RESUME = 0x1111

    /**
     * Set in the create-background step and later passed to both the ad helper and the upgrade
     * presenter in doInitOnCreateUI.
     */
    private var mIsAppFirstStart = false
    /**
     * Until doInitOnCreateUI sets this, onResume never schedules the resume refresh.
     */
    private var mIsFirstInitTaskFinish = false
    /**
     * Set in onPause and cleared at the end of onResume, so only a resume that follows a pause can
     * schedule MSG_INIT_RESUME.
     */
    private var mIsPaused = false
    /**
     * Built in onCreate; doInitOnCreateUI and showUpgradeDialog read it, so calling them before
     * onCreate throws for an uninitialized lateinit.
     */
    private lateinit var mUpgradeViewController: UpgradeViewController

    /**
     * Makes syncOnlineModuleIfNeed run at most once per instance, whether delayed init or
     * onDestroy reaches it first.
     */
    private var mHaveOnlineModuleSync = false
    private var mLoginLister: LoginListener? = null
    private var mLogoutListener: LogoutListener? = null
    /**
     * While true, showUpgradeDialog does nothing, so the upgrade dialog is not stacked over the
     * notification guide.
     */
    @JvmField
    internal var mNotificationDialogShow = false
    /**
     * Keys shared by doInitOnCreateBackground's result map and doInitOnCreateUI.
     */
    private val KEY_SHOW_NOTI_GUIDE = "show_noti_guide"
    private val KEY_SHOW_CUSTOM_DIALOG = "show_custom_dialog"

    /**
     * Each factory receives this fragment on first access; onCreate touches both the ad helper and
     * the upgrade presenter, so both exist from then on.
     */
    private val mUpgradePresenter by lazy { createUpgradePresenter(this) }
    protected val mHandler by lazy { createFeedHandler(this) }

    protected val mMainAdHelper by lazy { createMainAdHelper(this) }

    /**
     * Notified in registration order with no duplicate check, so adding one listener twice doubles
     * its callbacks.
     */
    private val mActivityLifecycles = ArrayList<LifecycleListener>()

    /**
     * Objects that do not implement LifecycleListener are silently ignored; a listener only
     * receives events raised after it was added.
     */
    protected open fun checkToActivityLifecycle(obj: Any?) {
        if (obj is LifecycleListener) {
            mActivityLifecycles.add(obj)
        }
    }

    /**
     * Skipped only when a non-null activity is finishing; a null activity does not stop the work.
     */
    protected open fun doDelayInitOnBackground() {
        val activity = activity
        if (activity != null && activity.isFinishing) {
            return
        }

        syncOnlineModuleIfNeed()
        syncAnalytics()

        UnreadTracker.getInstance().requestLoad(false)
    }

    /**
     * A finishing activity yields an empty map, so the UI step finds neither key and shows no
     * dialog.
     */
    protected open fun doInitOnCreateBackground(): Map<String, Any> {
        val resultMap: MutableMap<String, Any> = HashMap()

        if (enclosingActivity.isFinishing) {
            return resultMap
        }
        syncAnalyticsData(AppContext.getContext())
        AnalyticsHelper.bindUser(AppContext.getContext(), UserManager.getInstance().currentUser)

        // Records the first-start time of each new version code: if the stored code is 120 and the
        // app is now 121, both values are rewritten, and on the next launch the codes match, so
        // the time is kept.
        val vc = Utils.getVersionCode(AppContext.getContext())
        if (PreferenceHelper.getInt("key_current_app_version") != vc) {
            PreferenceHelper.putInt("key_current_app_version", vc)
            PreferenceHelper.putLong("current_app_version_first_start_time", System.currentTimeMillis())
        }
        // Stored in a field rather than the map because doInitOnCreateUI reads it directly.
        mIsAppFirstStart = AppStartUtils.isFirstStart()
        //show notification guide
        resultMap[KEY_SHOW_NOTI_GUIDE] = shouldShowNotiGuide()

        // Added only when non-null, so the key's presence alone means a usable dialog config.
        val obj = getShowCloudDialogConfig()
        if (obj != null) {
            resultMap[KEY_SHOW_CUSTOM_DIALOG] = obj
        }
        return resultMap
    }

    /**
     * Text that is not a JSON object raises JSONException, which is swallowed and leaves null;
     * empty content or a failed isValid check also ends in null.
     */
    private fun getShowCloudDialogConfig(): CloudDialogConfig? {
        var obj: CloudDialogConfig? = null
        try {
            obj = CloudDialogConfig(JSONObject(ConfigHelper.getString(AppContext.getContext(), "custom_dialog", "")))
            if (AppStateHelper.isEmpty(obj.content)) {
                obj = null
            }
        } catch (ignored: JSONException) {
        }
        return if (obj == null || !obj.isValid()) {
            null
        } else obj
    }

    /**
     * After a finishing-activity check, it marks first init done, registers login listeners, and
     * starts ads and the upgrade check. It then queues at most one dialog through TipManager: the
     * cloud dialog wins over the notification guide.
     */
    protected open fun doInitOnCreateUI(result: Map<String, Any?>) {
        val activity = activity
        if (activity != null && activity.isFinishing) {
            return
        }

        mIsFirstInitTaskFinish = true
        registerLoginListener()

        mMainAdHelper.init(mIsAppFirstStart)
        mUpgradePresenter.init(mIsAppFirstStart)
        mUpgradePresenter.checkUpgrade(true, false)

        // The casts allow nulls, so a missing key reads as null and a null guide flag counts as
        // false.
        val isShowNotiGuide = result[KEY_SHOW_NOTI_GUIDE] as Boolean?
        val obj = result[KEY_SHOW_CUSTOM_DIALOG] as CloudDialogConfig?
        if (obj != null) {
            val dialog = CloudCustomDialog(obj)
            dialog.setEnclosingActivity(activity)
            TipManager.getInstance()
                .addTipWithCallback(dialog, CloudDialogShowCallback(this, obj))
        } else if (isShowNotiGuide != null && isShowNotiGuide) {

            // The guide is skipped while the upgrade UI shows, the reverse of the check in
            // showUpgradeDialog.
            if (!mUpgradeViewController.isUpgradeShowing()) {
                val dialog = NotificationTipDialog()
                dialog.setEnclosingActivity(getActivity())
                dialog.setDialogDismissListener(NotificationDialogDismissListener(this))
                TipManager.getInstance()
                    .addTipWithCallback(dialog, NotificationTipShowListener(this))
            }
        }

        DownloadUiHelper.init()
    }

    /**
     * The "result_user_kicked" key is added only when resumed and the network layer reports a
     * kick; its absence means not kicked.
     */
    protected open fun doInitOnResumeBackground(): Map<String, Any> {
        val dataMap: MutableMap<String, Any> = HashMap()
        if (!isResumedOfTarget) {
            return dataMap
        }

        if (UserNetworkFactory.getInstance().isKicked) {
            dataMap["result_user_kicked"] = true
        }
        return dataMap
    }

    /**
     * Re-checks resumed state because time passes between the background and UI steps. It shows
     * the kicked dialog only if the guard is not already in the kicked state, which avoids showing
     * it twice.
     */
    protected open fun doInitOnResumeUI(result: Map<String, Any?>) {
        if (isResumedOfTarget) {
            val activity = activity
            if (activity != null && activity.isFinishing) {
                return
            }
            val all = "result_user_kicked"
            if (result.containsKey(all)) {
                if (!OfflineLoginGuard.getInstance().isKicked) {
                    OfflineLoginGuard.getInstance().showKickedDialog(activity)
                }
            }
        }
    }

    /**
     * The null checks make repeat calls register nothing new.
     */
    private fun registerLoginListener() {
        if (mLogoutListener == null) {
            mLogoutListener = HomeLogoutListener(this)
            LoginManager.addLogoutListener(mLogoutListener)
        }
        if (mLoginLister == null) {
            mLoginLister = HomeLoginListener(this)
            LoginManager.addLoginListener(mLoginLister)
        }
    }

    /**
     * Clearing the fields lets a later registerLoginListener add fresh listeners.
     */
    private fun unregisterLoginListener() {
        if (mLoginLister != null) {
            LoginManager.removeLoginListener(mLoginLister)
            mLoginLister = null
        }
        if (mLogoutListener != null) {
            LoginManager.removeLogoutListener(mLogoutListener)
            mLogoutListener = null
        }
    }

    /**
     * Declared as a member extension, so it can only be called within a BaseHomeFragment scope; it
     * returns the host activity's intent.
     */
    fun <T : BaseHomeFragment> T.getIntent(): Intent {
        return enclosingActivity.intent
    }

    open val mainAdHelper: MainAdHelper
        get() = mMainAdHelper

    /**
     * MSG_INIT_RESUME is dropped if the fragment is no longer resumed when it fires.
     */
    override fun handleMessage(msg: Message?) {
        if (msg == null) {
            return
        }
        when (msg.what) {
            MSG_INIT -> {
                TaskExecutor.execute(HomeDataLoadTask(this))
            }

            MSG_INIT_DELAY -> {
                TaskExecutor.execute(DelayInitTask(this, "main_init_delay"))
            }

            MSG_INIT_RESUME -> {
                if (!isResumedOfTarget) {
                    return
                }
                TaskExecutor.execute(HomeResumeDataTask(this))
            }

            else -> handleBizMessage(msg)
        }
    }

    /**
     * Hook for subclass message codes; the base does nothing.
     */
    protected open fun handleBizMessage(msg: Message?) {

    }

    abstract fun onHomePageScrolled(bVisible: Boolean, translationY: Int)

    /**
     * The ad helper is enrolled before the loop, so it receives onCreate. MSG_INIT fires at 2500
     * ms and MSG_INIT_DELAY at 5000 ms, about 2.5 s apart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        checkToActivityLifecycle(mMainAdHelper)

        mUpgradeViewController = UpgradeViewController(mUpgradePresenter, activity)

        for (onCreate in mActivityLifecycles) {
            onCreate.onCreate(savedInstanceState)
        }
        mHandler.sendEmptyMessageDelayed(
            MSG_INIT,
            2500
        )
        mHandler.sendEmptyMessageDelayed(
            MSG_INIT_DELAY,
            5000
        )
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending message, so no init task is queued
     * after destroy. Errors from stats upload and cache cleaning are swallowed, so super.onDestroy
     * still runs.
     */
    override fun onDestroy() {
        syncOnlineModuleIfNeed()

        mHandler.removeCallbacksAndMessages(null)
        unregisterLoginListener()
        mUpgradePresenter.onDestroy()

        for (onDestroy in mActivityLifecycles) {
            onDestroy.onDestroy()
        }

        try {
            StatsReporter.forceUpload()
            CacheCleaner.clean()
        } catch (e: Throwable) {
        }
        super.onDestroy()
    }

    open fun onLoginSuccess(loginConfig: LoginConfig) {
        // Only this one login type opens the feedback screen; other types do nothing here.
        if (loginConfig.type == 1589) {
            FeedbackLauncher.launch(activity, "personal_rate", null, "help_trans")
        }
    }

    protected open fun onLogoutSuccess() {
    }

    /**
     * Listeners hear onPause and onStop before super, and onStart and onResume after super.
     */
    override fun onPause() {
        mIsPaused = true
        for (onPause in mActivityLifecycles) {
            onPause.onPause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Removing any pending MSG_INIT_RESUME before posting means quick pause and resume cycles
        // end in one refresh, 1000 ms after the last resume.
        if (mIsPaused && mIsFirstInitTaskFinish) {
            mHandler.removeMessages(MSG_INIT_RESUME)
            mHandler.sendEmptyMessageDelayed(
                MSG_INIT_RESUME,
                1000
            )
        }
        mIsPaused = false
        mUpgradePresenter.onResume()

        for (onResume in mActivityLifecycles) {
            onResume.onResume()
        }

    }

    override fun onStart() {
        super.onStart()
        for (onStartLi in mActivityLifecycles) {
            onStartLi.onStart()
        }
    }

    override fun onStop() {
        for (onStop in mActivityLifecycles) {
            onStop.onStop()
        }
        super.onStop()
    }

    /**
     * Reports "StartupNetworkState" as "1" when an active network is found, or "0" when none is
     * found or the lookup threw. It then reports "sync_analytics" and binds the current user.
     */
    private fun syncAnalytics() {
        var network: NetworkInfo? = null
        try {
            val connectivity =
                AppContext.getContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
            network = (connectivity as ConnectivityManager).activeNetworkInfo
        } catch (ignored: Exception) {
        }
        if (network == null) {
            StatsReporter.onEvent(
                AppContext.getContext(),
                "StartupNetworkState",
                "0"
            )
        } else {
            StatsReporter.onEvent(
                AppContext.getContext(),
                "StartupNetworkState",
                "1"
            )
        }

        StatsReporter.reportEvent(
            AppContext.getContext(),
            "sync_analytics"
        )
        AnalyticsHelper.bindUser(AppContext.getContext(), UserManager.getInstance().currentUser)
    }

    /**
     * Same reporting as syncAnalytics but without the user bind, which doInitOnCreateBackground
     * does itself.
     */
    private fun syncAnalyticsData(ctx: Context) {
        var network: NetworkInfo? = null
        try {
            val connectivity =
                ctx.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
            network = (connectivity as ConnectivityManager).activeNetworkInfo
        } catch (ignored: Exception) {
        }
        if (network == null) {
            StatsReporter.onEvent(
                ctx,
                "StartupNetworkState",
                "0"
            )
        } else {
            StatsReporter.onEvent(
                ctx,
                "StartupNetworkState",
                "1"
            )
        }

        StatsReporter.reportEvent(
            ctx,
            "sync_analytics"
        )
    }

    private fun syncOnlineModuleIfNeed() {
        if (mHaveOnlineModuleSync) {
            return
        }
        // The flag is set before the channel check, so an early return still counts as the one
        // sync attempt.
        mHaveOnlineModuleSync = true

        //location
        // Waits for StringPairUtils.build, a hidden-string member that is not decoded (so
        // LocationRequester, which only this line calls, is not written either):
        // LocationRequester.getInstance().request(
        //     activity,
        //     (2 * 60 * 60 * 1000).toLong(),
        //     "main",
        //     StringPairUtils.build(AppContext.getContext())
        // )
        // On the "funu" channel, module sync waits until a language has been saved; the location
        // request above still runs.
        if (ChannelUtils.getChannel() == "funu"
            && TextUtils.isEmpty(LanguageProfileHelper.getSavedLanguage())
        ) {
            return
        }
        ModuleManager.getInstance().syncModules()

    }

    /**
     * The first call only stores the marker 1 and returns false. Later calls return true when
     * notifications are off and more than the interval has passed since the stored time. With the
     * default 7 days, the interval is 604,800,000 ms; against a stored 1, the next check passes at
     * once.
     */
    open fun shouldShowNotiGuide(): Boolean {
        val result = false
        if (AppStateHelper.getLastGuideTime() == 0L) {
            //设置非0
            AppStateHelper.setLastGuideTime(1L)
            return result
        }

        val duration = ConfigHelper.getLong(
            AppContext.getContext(),
            "noti_guide_interval",
            7
        )
        // Long arithmetic, since duration is a Long.
        val interval = duration * 24 * 60 * 60 * 1000
        return !PermissionHelper.isNotificationEnabled(AppContext.getContext())
                && System.currentTimeMillis() - AppStateHelper.getLastGuideTime() > interval
    }

    /**
     * Suppressed while the notification guide is flagged as showing.
     */
    override fun showUpgradeDialog(upgradeNeed: Boolean, showNow: Boolean, forceShow: Boolean) {
        if (!mNotificationDialogShow) {
            mUpgradeViewController.showUpgrade(upgradeNeed, showNow, forceShow)
        }
    }

    /**
     * Google in-app upgrade requests are ignored here.
     */
    override fun onShowGoogleInAppUpgradeDialog(code: Int, force: Boolean) {
    }

    private fun createUpgradePresenter(fragment: BaseHomeFragment): UpdatePresenter {
        return UpdatePresenter(fragment, null)
    }

    /**
     * The activity's package name and the current channel go to the market call; a null activity
     * is passed through as is.
     */
    open fun startMarket(source: String, showToast: Boolean) {
        MarketUtils.openMarket(
            activity,
            activity?.packageName,
            ChannelUtils.getChannel(),
            source,
            showToast
        )
    }

    private fun createFeedHandler(host: BaseHomeFragment) = FeedHandler(host)

    /**
     * The ad helper gets the enclosing activity and this fragment as its host.
     */
    private fun createMainAdHelper(host: BaseHomeFragment): MainAdHelper {
        return MainAdHelper(host.enclosingActivity, host)
    }
}
