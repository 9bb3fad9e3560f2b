package com.talnero.profile.message.ui

import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.Fragment
import com.talnero.base.activity.BaseActivity
import com.talnero.setThrottledClickListener
import video.watchit.R

open class MessageCenterActivity : BaseActivity() {

    override fun getFeatureId() = "MessageCenter"

    /**
     * Subclasses override this to show a different fragment; the intent extras become its
     * arguments unchanged, and may be null.
     */
    protected open fun getFragment(extras: Bundle?): Fragment {
        return MessageCenterFragment().apply {
            arguments = extras
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.az)
        val extras = intent.extras

        // The throttled listener keeps rapid repeated taps from calling finish more than once.
        findViewById<Button>(R.id.jd).setThrottledClickListener { finish() }
        // The commit is allowed to lose state, so it will not throw if the activity has already
        // saved its state. A recreated page keeps its restored fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.lj, getFragment(extras)).commitAllowingStateLoss()
        }
    }

    override fun isUseWhiteTheme() = true

    override fun isStatusBarTintEnable() = true

    companion object
}
