/*
 * Landing screen that hosts a single fragment built from three string extras. The companion
 * startActivity writes the extras under the same keys that onCreate reads. Any missing extra
 * arrives as null and is passed to the fragment as null.
 */
package com.talnero.video.topvideo

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.talnero.base.activity.BaseActivity

import video.watchit.R

class TopVideoLandingActivity : BaseActivity() {

    /**
     * Fixed feature id for this screen.
     */
    override fun getFeatureId(): String = "Hot_Video"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.at)
        // getStringExtra returns null when an extra is absent.
        val collectionValue = intent.getStringExtra("collection_value")
        val portalFrom = intent.getStringExtra("portal_from")
        val referrer = intent.getStringExtra("referrer")
        // A recreated page keeps its restored fragment.
        if (savedInstanceState != null) return
        // commitAllowingStateLoss lets the add go through even after state has been saved,
        // accepting that it may be lost on restore.
        supportFragmentManager.beginTransaction().add(
            R.id.w5, TopVideoLandingFragment.newInstance(
                collectionValue,
                portalFrom,
                referrer
            )
        ).commitAllowingStateLoss()
    }

    /**
     * Keeps the non-white theme for this screen.
     */
    override fun isUseWhiteTheme(): Boolean {
        return false
    }

    override fun getPrimaryDarkColorReal(): Int {
        return R.color.iy
    }

    companion object {
        /**
         * JvmStatic lets Java code call this directly on the activity class.
         */
        @JvmStatic
        fun startActivity(
            context: Context,
            collectionValue: String?,
            portalFrom: String?,
            referrer: String?
        ) {
            val intent = Intent(context, TopVideoLandingActivity::class.java)
            intent.putExtra("collection_value", collectionValue)
            intent.putExtra("portal_from", portalFrom)
            intent.putExtra("referrer", referrer)
            context.startActivity(intent)
        }
    }
}
