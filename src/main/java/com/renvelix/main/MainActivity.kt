/*
 * Hosts the main screen. It starts with a splash fragment unless the launch intent turns that off,
 * and showTarget later swaps in the home fragment. The lazily built HomeTabsFragment wrapper,
 * target, supplies the home fragment, the page info getters and a handler that is told of
 * lifecycle and activity-start events. Fragments are found by tag, and most callbacks reach home
 * only while its fragment is visible. While the splash is visible, outgoing intents are stamped
 * with its class name instead. Starting a login screen sets a flag that skips the next transition
 * override.
 */
package com.renvelix.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.renvelix.splash.SplashFragment
import com.talnero.core.stats.PageInfo
import com.talnero.core.utils.permission.PermissionsUtils
import funu.AppStartTracker
import kotlin.reflect.KProperty
import video.watchit.R

class MainActivity : FragmentActivity(), PermissionsUtils.PermissionRequestHost, PageInfo {
    companion object {
    }

    /**
     * Built on first use, which is attachBaseContext, before onCreate; all later calls share this
     * one instance.
     */
    private val target by lazy { HomeTabsFragment(this) }
    /**
     * Set by the three-argument startActivityForResult when the intent carries login_config, and
     * cleared by the next overridePendingTransition.
     */
    private var toLogin = false

    val currentTabId: String by this

    private fun restoreTheme() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }

    private fun targetIsValid(): Boolean {
        // False when no fragment has the home tag, for example while the splash holds the
        // container, or when the home fragment is not visible.
        return supportFragmentManager.findFragmentByTag("main:home:fragment")?.isVisible ?: false
    }

    override fun getClassFullName() = target.classFullName
    override fun getClassPre() = target.classPre
    override fun getClassSimpleName() = target.classSimpleName
    override fun getPageSession() = target.pageSession
    override fun getPvePre() = target.pvePre

    // Backs the currentTabId property with the tab shown by the home content
    operator fun getValue(thisRef: MainActivity, property: KProperty<*>): String {
        // Read on each access; the cast throws if target's fragment is not a HomeTabsFragment.
        return (target.fragment as HomeTabsFragment).currentTabId
    }

    override fun attachBaseContext(base: Context?) {
        // The attach time is recorded before any other work in this method.
        AppStartTracker.instance.setAttachTime(SystemClock.elapsedRealtime())
        // The callback sees the context before super attaches it, and the handler sees it after.
        target.handler.attachContextCallback()?.beforeAttachBaseContext(base)
        super.attachBaseContext(base)
        target.handler.attachBaseContext(base)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        target.handler.onPreCreate(savedInstanceState)
        var content = target.fragment
        var tag = "main:home:fragment"

        // The splash is the default. With the extra absent, getBooleanExtra returns true, so only
        // an explicit false shows home at once and restores the window theme here.
        if (intent?.getBooleanExtra("show_splash_on_main", true) == true) {
            val splash = SplashFragment()
            content = splash
            target.handler.setClassPre(splash.classFullName)
            tag = "main:splash:fragment"
        } else {
            restoreTheme()
        }
        super.onCreate(savedInstanceState)
        target.handler.onCreate(savedInstanceState)
        setContentView(R.layout.ay)
        // use the FragmentManager and begin a FragmentTransaction
        supportFragmentManager.beginTransaction().replace(R.id.w5, content, tag).commitAllowingStateLoss()
        // Pending transactions run at once so the content fragment is attached when onCreate
        // returns; any failure is printed and swallowed.
        try {
            supportFragmentManager.executePendingTransactions()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            val splash = supportFragmentManager.findFragmentByTag("main:splash:fragment")
            // While the splash is visible, new intents are dropped, not kept for later.
            if (splash?.isVisible == true) return
            if (targetIsValid()) {
                target.onNewIntent(intent)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The first back key event is always consumed, even when home is not visible, so super
        // never handles it; repeated events fall through to super.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            if (targetIsValid()) {
                target.dispatchActivityEvent(1, null)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (targetIsValid()) {
            target.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // During the splash, or whenever home is not visible, back press does nothing.
        if (targetIsValid()) {
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (targetIsValid()) {
            target.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        if (!toLogin) {
            super.overridePendingTransition(enterAnim, exitAnim)
        }
        // The flag suppresses only one transition and is reset in every case.
        toLogin = false
    }

    override fun onSaveInstanceState(outState: Bundle) {}

    override fun setPermissionRequestListener(listener: PermissionsUtils.PermissionRequestCallback?) {
        if (targetIsValid()) {
            target.setPermissionRequestListener(listener)
        }
    }

    /**
     * Replaces the current content with the home fragment, using [args] as the new intent extras.
     */
    fun showTarget(args: Bundle) {
        val newIntent = Intent()
        newIntent.putExtras(args)
        intent = newIntent
        // If home is already added under its tag, nothing else is done, so repeated calls do not
        // add it twice. The intent is still replaced before this check.
        if (supportFragmentManager.findFragmentByTag("main:home:fragment") != null) return
        target.fragment.let {
            val fragmentManager = supportFragmentManager
            fragmentManager.beginTransaction().replace(R.id.w5, it, "main:home:fragment").commitAllowingStateLoss()
            try {
                fragmentManager.executePendingTransactions()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // The theme is restored only once home is in place; onCreate skips restoreTheme when
            // the splash was shown.
            restoreTheme()
        }
    }

    override fun startActivity(intent: Intent?) {
        val splash = supportFragmentManager.findFragmentByTag("main:splash:fragment")
        // While the splash is visible, the intent gets class_pre and the handler is not told;
        // otherwise only the handler is told. In both cases the activity is started.
        if (splash is SplashFragment && splash.isVisible) {
            intent?.putExtra("class_pre", splash.classFullName)
        } else {
            target.handler.startActivity(intent)
        }
        super.startActivity(intent)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        val splash = supportFragmentManager.findFragmentByTag("main:splash:fragment")
        // Same splash check as startActivity, for the request-code form.
        if (splash is SplashFragment && splash.isVisible) {
            intent?.putExtra("class_pre", splash.classFullName)
        } else {
            target.handler.startActivityForResult(intent, requestCode)
        }
        super.startActivityForResult(intent, requestCode)
    }

    override fun startActivityFromFragment(fragment: Fragment, intent: Intent, requestCode: Int) {
        val splash = supportFragmentManager.findFragmentByTag("main:splash:fragment")
        // Same splash check as startActivity, for starts made from a fragment.
        if (splash is SplashFragment && splash.isVisible) {
            intent?.putExtra("class_pre", splash.classFullName)
        } else {
            target.handler.startActivityFromFragment(fragment, intent, requestCode)
        }
        super.startActivityFromFragment(fragment, intent, requestCode)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // Each call overwrites the flag; it is true only when the intent has a login_config extra.
        toLogin = intent?.hasExtra("login_config") ?: false
        super.startActivityForResult(intent, requestCode, options)
    }
}
