/*
 * Shows a hashtag landing screen in a swipe-back activity. The companion starters put tag and
 * tracking extras into an intent, and onCreate copies them into a lazily obtained
 * HashTagLandingModel and adds HashTagLandingFragment once. On finish, entries from share, h5 or
 * push portals may launch the app's main screen first, and each swipe-back is reported as a click
 * stat.
 */
package com.talnero.hashtag.landing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.talnero.base.swipeback.SwipeBackActivity
import com.talnero.core.lang.AppContext
import com.talnero.entity.item.Tag
import com.talnero.hashtag.landing.fragment.HashTagLandingFragment
import com.talnero.hashtag.landing.model.HashTagLandingModel
import funu.PveStatsBuilder
import funu.AppStarter
import funu.NavigationManager
import funu.StatsReporter
import funu.ActivityProvider3
import video.watchit.R

/**
 * 话题落地页
 */
class HashTagLandingActivity : SwipeBackActivity() {
    /**
     * The model is created on first access through HashTagModelFactory, which passes this activity
     * to HashTagLandingModel.obtain.
     */
    private val model: HashTagLandingModel by lazy(HashTagModelFactory(this))
    private fun quitToStartApp() {
        // 没有从主页显示过app界面的且是从app外跳转过来的才需要启动app的HomeActivity
        if (model.portal == "hashtag_share" || model.portal?.contains("h5") == true || model.portal?.contains("push") == true) {
            val service = NavigationManager.getInstance().getService("app/service/top_activity", ActivityProvider3::class.java)
            // The main screen is skipped only when the top-activity service exists and says this
            // is not the last activity; with no service, it is always started.
            if (service != null && service.isLastActivity(this) == false) {
                return
            }
            AppStarter.startAppMain(this, "/tag_landing/${model.portal}", "m_home")
        }
    }

    override fun finish() {
        quitToStartApp()
        super.finish()
    }

    override fun handleBackPressed(): Boolean {
        this.onBackPressed()
        val bean = ClickStatsBean(this)

        // For example, portal push gives /tag_landing_push with /gesture/swipe/ appended, while a
        // null portal gives plain /tag_landing.
        bean.pve = PveStatsBuilder.create("/tag_landing" + (model.portal?.let { "_$it" } ?: "")).apply {
            addPath("/gesture/swipe/")
        }.build()
        bean.action = "swipe"
        StatsReporter.report(bean)
        return super.handleBackPressed()
    }

    override fun isUseWhiteTheme() = true

    override fun isStatusBarTintEnable() = false

    override fun getFeatureId(): String? {
        return "Hashtag"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.at)
        val intent = intent
        if (intent != null) {
            model.tagId = intent.getStringExtra("tag_id")
            // A missing type defaults to keyword; the other fields stay null when their extras are
            // absent.
            model.tagType = intent.getStringExtra("tag_type") ?: "keyword"
            model.referrer = intent.getStringExtra("referrer")
            model.pveCur = intent.getStringExtra("pve_cur")
            model.langs = intent.getStringExtra("langs")
            model.portal = intent.getStringExtra("portal")
            // Entries whose pve_cur starts with /m_tags turn swipe-back off.
            if (!TextUtils.isEmpty(model.pveCur) && model.pveCur!!.startsWith("/m_tags")) {
                this.setSwipeBackEnable(false)
            }
            // Only a fresh start adds the fragment, because after recreation the fragment manager
            // restores the existing one and adding it again would stack a second copy.
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction().add(R.id.w5, HashTagLandingFragment()).commitAllowingStateLoss()
            }
        }
    }

    companion object {
        @JvmStatic
        fun startHashTagLandingActivity(context: Context, tagId: String, tagType: String, pveCur: String, referrer: String?, langs: String?) {
            val intent = Intent(context, HashTagLandingActivity::class.java)
            intent.putExtra("tag_id", tagId)
            intent.putExtra("tag_type", tagType)
            // referrer and langs are put only when non-empty, so the reader gets null rather than
            // an empty value.
            if (!TextUtils.isEmpty(referrer)) {
                intent.putExtra("referrer", referrer)
            }
            intent.putExtra("pve_cur", pveCur)
            if (!TextUtils.isEmpty(langs)) {
                intent.putExtra("langs", langs)
            }
            intent.putExtra("pve_pre", pveCur)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startHashTagLandingActivity(context: Context, tag: Tag, pveCur: String, referrer: String?, langs: String?) {
            val intent = Intent(context, HashTagLandingActivity::class.java)
            intent.putExtra("tag_id", tag.id)
            intent.putExtra("tag_type", tag.type)
            // The tag's own referrer wins; the argument is used only when the tag's referrer is
            // null or empty.
            intent.putExtra("referrer", if (TextUtils.isEmpty(tag.getReferrer())) referrer else tag.getReferrer())
            intent.putExtra("pve_cur", pveCur)
            intent.putExtra("langs", langs)
            // The Tag object itself is stored in AppContext under its class name, alongside the
            // intent extras.
            AppContext.put(Tag::class.java.name, tag)
            intent.putExtra("pve_pre", pveCur)
            context.startActivity(intent)
        }
    }
}
