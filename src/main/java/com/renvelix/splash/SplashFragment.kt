/*
 * Hosts the splash screen for SplashActivity and carries out a SplashPresenter2's requests to show
 * the agreement dialog, show one of two ad fragments in the container R.id.la, change the window
 * background, or finish the splash. The presenter is built on the first getPresenter call and
 * stored in the base presenter field, so later calls get the same instance. It reports page data
 * from SplashActivity's class names, a per-instance session id and prefixes taken from the
 * arguments. Each pause asks WebViewUtils to check the user agent, and destruction releases the
 * presenter's portal.
 */
package com.renvelix.splash

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.renvelix.app.launcher.LaunchTracker
import com.renvelix.app.launcher.TaskReporter
import com.renvelix.app.stats.StatsReporter
import com.renvelix.splash.ui.SplashActivity
import com.renvelix.splash.ui.fragment.SplashAgreeFragment
import com.renvelix.splash.ui.fragment.SplashCmdAdFragment
import com.renvelix.splash.ui.fragment.SplashOtherAdFragment
import com.talnero.base.fragment.BaseFragment
import com.talnero.core.stats.PageInfo
import com.talnero.core.utils.Utils
import funu.ActivityRouter
import funu.PortalHelper
import funu.SplashInteractor
import funu.SplashPresenter2
import funu.TaskHelper
import funu.WrapperDrawable
import video.watchit.R

class SplashFragment : BaseFragment(), SplashHostView, PageInfo {

    /**
     * Created on first access and kept for the fragment's lifetime, so every getPageSession call
     * on one instance returns the same id.
     */
    private val sPageSession: String by lazy { Utils.createSessionId() }

    /**
     * Holds the super call, the background task report and the foreground stat. onCreate below
     * does not call super itself but hands off to SplashLifecycleHelper.onCreateTraced.
     */
    fun `onCreate$___twin___`(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        StatsReporter.reportForegroundStart()
    }

    fun `onPause$___twin___`() {
        super.onPause()

        // May be called on every pause, but WebViewUtils starts a new job only when none is
        // active.
        updateWebViewUA()
    }

    private fun updateWebViewUA() {
        WebViewUtils.updateWebViewUA()
    }

    override fun getClassFullName(): String? {
        return KEY_CLASS_QUALIFIED_NAME
    }

    /**
     * Reuses the base presenter if it is a SplashPresenter2, otherwise builds one with an
     * interactor and router bound to the host activity. requireActivity throws if the fragment is
     * not attached.
     */
    override fun getPresenter(): SplashPresenter2 {
        return super.getPresenter() as? SplashPresenter2
            ?: SplashPresenter2(this, SplashInteractor(requireActivity()), ActivityRouter(requireActivity())).also {
                presenter = it
            }
    }

    override fun getContentViewLayout(): Int {
        return R.layout.j3
    }

    override fun getClassPre(): String? {
        return arguments?.getString("class_pre")
    }

    override fun getClassSimpleName(): String? {
        return KEY_CLASS_SIMPLE_NAME
    }

    /**
     * 页面session
     */
    override fun getPageSession(): String {
        return sPageSession
    }

    override fun getPvePre(): String? {
        return arguments?.getString("pve_pre")
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases the portal taken from the presenter once the fragment is gone.
        PortalHelper.release(presenter.getPortal())
    }

    override fun showAgreeFragment(pveCur: String?, callback: SplashAgreeFragment.AgreeCallback?) {
        LaunchTracker.getInstance().attachView(null, 0)

        val agreeFragment = SplashAgreeFragment(callback).apply {
            setPveCur(pveCur)
            setEnclosingActivity(this@SplashFragment.activity)
            // Not cancelable, so the user can leave only through a choice that reaches the
            // callback.
            setCancelable(false)
        }
        agreeFragment.show()
    }

    override fun showCmdAdFragment(pveCur: String?) {
        // Any exception during the transaction is swallowed, leaving the splash without an ad and
        // with nothing reported.
        runCatching {
            LaunchTracker.onShowAd()

            val fragment = SplashCmdAdFragment.newInstance(pveCur)
            val transaction = childFragmentManager.beginTransaction()
            fragment.setActivityRouter(presenter.router)
            fragment.setOnResumeListener(CafResumeListener(this))
            transaction.replace(R.id.la, fragment)
            // Allows the commit after state is saved, and executePendingTransactions then attaches
            // the ad fragment before the method returns.
            transaction.commitAllowingStateLoss()

            childFragmentManager.executePendingTransactions()
        }
    }

    override fun showDefaultView() {
        presenter.onSplashDone()
    }

    override fun showFirstTourView(isDestroy: Boolean) {
        // Does nothing while detached or once the activity is destroyed. A missing drawable clears
        // the window background instead of wrapping it.
        if (activity != null && !Utils.isActivityDestroyed(activity)) {
            val window = requireActivity().window
            val wrappedDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ain)
            window.setBackgroundDrawable(if (null != wrappedDrawable) WrapperDrawable(wrappedDrawable) else null)
            if (isDestroy) {
                presenter.onSplashDone()
            }
        }
    }

    /**
     * Same steps as showCmdAdFragment, but with SplashOtherAdFragment and its own resume listener.
     */
    override fun showOtherAdFragment(pveCur: String?) {
        runCatching {
            LaunchTracker.onShowAd()

            val fragment = SplashOtherAdFragment.newInstance(pveCur)
            val transaction = childFragmentManager.beginTransaction()
            fragment.setActivityRouter(presenter.router)
            fragment.setOnResumeListener(OafResumeListener(this))
            transaction.replace(R.id.la, fragment)
            transaction.commitAllowingStateLoss()

            childFragmentManager.executePendingTransactions()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        SplashLifecycleHelper.onCreateTraced(this, savedInstanceState)
    }

    override fun onPause() {
        SplashLifecycleHelper.onPauseTraced(this)
    }

    private fun initData() {
        // TaskReporter.report runs through TaskHelper.executeAsync, which keeps the report work
        // out of onCreate.
        TaskHelper.executeAsync {
            TaskReporter.report()
        }
    }

    companion object {
        /**
         * These names come from SplashActivity, not from this fragment, so stats attribute the
         * page to the activity.
         */
        private val KEY_CLASS_SIMPLE_NAME = SplashActivity::class.simpleName

        private val KEY_CLASS_QUALIFIED_NAME = SplashActivity::class.qualifiedName
    }
}
