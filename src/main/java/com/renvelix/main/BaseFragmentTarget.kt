/*
 * Serves as a Fragment that is also a TargetFragmentHost. It passes lifecycle, activity result,
 * permission result and activity event callbacks to an ActivityDelegateImpl built around itself,
 * and reads page identity values from that delegate. Each lifecycle and result override calls
 * super first and then the delegate, so the delegate acts after the base fragment. The host
 * activity is the FragmentActivity passed at construction, and status bar changes go to that
 * activity's window. Theme colour members default to one API-dependent colour resource and are
 * open so subclasses can replace them.
 */
package com.renvelix.main

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.talnero.base.event.IEventData
import com.talnero.base.fragment.BaseFragment
import com.talnero.base.util.SystemBarTintController
import com.talnero.core.lang.AppContext
import com.talnero.core.utils.permission.PermissionsUtils

import funu.ActivityDelegate
import funu.ActivityDelegateImpl
import funu.BundleInstallListener
import funu.PermissionRequestHandler
import funu.TargetFragmentHost
import funu.ThemeConfig

import video.watchit.R

open class BaseFragmentTarget protected constructor(activity: FragmentActivity) : BaseFragment(), TargetFragmentHost {

    /**
     * Fixed at construction. It is returned as targetActivity, and its window is the one whose
     * system UI flags setStatusBarColorEx sets.
     */
    val enclosingActivity: FragmentActivity = activity

    override val targetActivity: FragmentActivity get() = enclosingActivity

    /**
     * Created during construction with this fragment, so it exists before any lifecycle callback
     * arrives. Most properties and callbacks below go through it.
     */
    private val mHandler: ActivityDelegate<*> = ActivityDelegateImpl(this)

    open val systemBarTintController: SystemBarTintController get() = mHandler.systemBarTintController

    override val handler: ActivityDelegate<*> get() = mHandler

    override val pageSession: String get() = mHandler.pageSession

    override val classPre: String?
        get() = mHandler.classPre

    override val classSimpleName: String
        get() = mHandler.classSimpleName

    override val classFullName: String
        get() = mHandler.classFullName

    override val pvePre: String? get() = mHandler.pvePre

    /**
     * Subclass hook for back presses. Its value is returned unchanged from onBackPressed, which is
     * final so that subclasses customise back handling only here.
     */
    open fun onBackPressedEx(): Boolean {
        return false
    }

    protected final override fun onBackPressed(): Boolean {
        return onBackPressedEx()
    }

    override fun onStart() {
        super.onStart()
        mHandler.onStart()
    }

    override fun onResume() {
        super.onResume()
        mHandler.onResume()
    }

    override fun onPause() {
        super.onPause()
        mHandler.onPause()
    }

    override fun onStop() {
        super.onStop()
        mHandler.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler.onDestroy()
    }

    override fun getContentViewLayout() = R.layout.ox

    override val topLayoutEx get() = R.id.axc

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        // Runs after super so the delegate is told about the content only once the base class has
        // set up the view.
        mHandler.onContentChanged()
    }

    override val featureId: String get() = "Main"

    override val fragmentManagerEx: FragmentManager get() = childFragmentManager

    /**
     * Evaluates to "BaseFragmentTarget" for subclasses as well, because it names this class rather
     * than the runtime class.
     */
    override val loggerTag: String = BaseFragmentTarget::class.java.simpleName

    override fun needSetOrientationEx(): Boolean {
        return true
    }

    /**
     * On devices below API 23 this falls back to R.color.g8, the same resource the status bar uses
     * there.
     */
    open val whiteThemeDarkColorEx: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) R.color.hf else R.color.g8

    open val primaryColorEx: Int
        get() = whiteThemeDarkColorEx

    /**
     * Turns the resource id from primaryDarkColorRealEx into a colour int through the application
     * context, so any subclass override of that id is picked up.
     */
    open val primaryDarkColorValueEx get() = ContextCompat.getColor(AppContext.getContext(), primaryDarkColorRealEx)

    open val primaryDarkColorEx: Int
        get() {
            return whiteThemeDarkColorEx
        }

    open val primaryDarkColorRealEx: Int
        get() {
            return whiteThemeDarkColorEx
        }

    open val isUseWhiteThemeEx get() = true

    open val isStatusBarTintEnableEx get() = true

    public override fun setStatusBarColorEx() {
        systemBarTintController?.run {
            setStatusBarColor(resources.getColor(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) R.color.u6 else R.color.g8))
            // Passes true outside night mode and false in night mode.
            setLightStatusBar(!ThemeConfig.getInstance().isNightMode())
            // Only API 23 and up outside night mode get SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. Both branches lay content
            // out under the status bar.
            val systemUiVisibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !ThemeConfig.getInstance().isNightMode()) View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            enclosingActivity.window.decorView.systemUiVisibility = systemUiVisibility
        }
    }

    /**
     * Adds no extras; a subclass can override this to put pause or resume stats into the map.
     */
    override fun buildStatsExtraMapForPauseOrResume(extraMap: MutableMap<String, String>) {

    }

    /**
     * Null here means this host offers no bundle install listener.
     */
    override val bundleInstallStateUpdateListener: BundleInstallListener?
        get() = null

    /**
     * Created on first use by either the permissionRequestCallback getter or
     * setPermissionRequestListener, so both work on the same instance.
     */
    private val mPermissionCallback: PermissionRequestHandler by lazy { PermissionRequestHandler() }

    override val permissionRequestCallback: PermissionsUtils.PermissionRequestCallback
        get() = mPermissionCallback

    override fun setPermissionRequestListener(listener: PermissionsUtils.PermissionRequestCallback?) {
        mPermissionCallback.setCallback(listener)
    }

    // 页面是否事实上处于前台
    open val isResumedOfTarget get() = mHandler.isResumed

    override fun shouldStartFlashActivityOnResume() = true

    override val timingStartTag: String
        get() = "HomeTabsFragment.onCreate"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The base class handles the result before the delegate sees it.
        mHandler.onActivityResult(requestCode, resultCode, data)
    }

    override fun shouldStopVideoPlay(): Boolean {
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // As with the activity result, super runs before the delegate gets the permission outcome.
        mHandler.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    open fun dispatchActivityEvent(eventType: Int, data: IEventData?): Boolean {
        // Returns the delegate's answer unchanged. A subclass can override this to handle an event
        // before or instead of the delegate.
        return mHandler.dispatchActivityEvent(eventType, data)
    }

    /**
     * Returns this same object typed as Fragment, for callers that need the host as a plain
     * Fragment.
     */
    open val fragment: Fragment
        get() = this
}
