/*
 * Opens a page that lists subscribed hashtags. launch packs the caller's page path, author id and
 * author name into the intent, and onCreate reads them back to set the title and build the list
 * fragment. The intent keys written in launch must match the ones read in setCustomTitle and
 * onCreate. The fragment is added only on a fresh start.
 */
package com.talnero.hashtag.subscribe

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.talnero.base.swipeback.SwipeBackActivity
import com.talnero.hashtag.subscribe.fragment.SubscribeTagListFragment
import video.watchit.R

class SubscribeTagManageActivity(
) : SwipeBackActivity() {
    companion object {
        /**
         * Kept for Java callers; it only forwards to launch.
         */
        @JvmStatic
        fun openActivity(context: Context, authorName: String?, authorId: String?, pveCur: String) {
            launch(context, authorName, authorId, pveCur)
        }

        fun launch(context: Context, authorName: String?, authorId: String?, pveCur: String) {
            val intent = Intent(context, SubscribeTagManageActivity::class.java).apply {
                // The caller's current page path is stored under pve_pre; of the three extras,
                // only author_id is passed on to the fragment in onCreate.
                putExtra("pve_pre", pveCur)
                putExtra("author_id", authorId)
                putExtra("author_name", authorName)
            }
            context.startActivity(intent)
        }
    }

    override fun isStatusBarTintEnable(): Boolean {
        return false
    }

    private fun setCustomTitle() {
        var title: String = getString(R.string.hashtag_all_subscription)
        val authorName = intent.getStringExtra("author_name")
        // A null or blank name keeps the generic title; for example, the name "abc" fills the
        // someone_s_hashtag format with abc instead.
        if (!authorName.isNullOrBlank()) {
            title = String.format(getString(R.string.someone_s_hashtag), authorName)
        }
        (findViewById(R.id.title_text) as? TextView)?.text = title
    }

    private var backBtn: Button? = null

    override fun handleBackPressed(): Boolean {
        onBackPressed()
        return super.handleBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscribe_tag_manage)
        // Swipe-back is turned off, so this page closes only through the back button or system
        // back.
        setSwipeBackEnable(false)

        setCustomTitle()

        backBtn = findViewById(R.id.back_button) as? Button
        backBtn?.setOnClickListener { finish() }

        // A recreated page keeps its restored fragment.
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction().add(
            R.id.fragment_container, SubscribeTagListFragment.create()
                .apply {
                    // The fragment reads author_id from these arguments in its own onCreate, and a
                    // missing extra is stored as null.
                    arguments = Bundle().apply {
                        putString("author_id", intent.getStringExtra("author_id"))
                    }
                }
        ).commit()
    }

    override fun isUseWhiteTheme(): Boolean {
        return true
    }

    override fun getFeatureId(): String {
        return "Hashtag_Subs_List"
    }
}
