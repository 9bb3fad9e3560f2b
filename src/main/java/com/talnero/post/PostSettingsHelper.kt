/*
 * Holds post-list settings and statistics helpers in one process-wide object. PostStatsTracker
 * reads and writes a one-time tip flag in the posts_setting store and keeps a set of pending ids
 * in memory. It also builds click or show records, adding extras only for non-null arguments.
 * showTip is the Java-facing entry point for the tip dialog.
 */
package com.talnero.post

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.pelrara.Lotus
import funu.ConfirmDialogFactory
import funu.LoginManager
import funu.SettingsStore
import funu.StatsReporter
import video.watchit.R

object PostSettingsHelper {

    /**
     * When this is null, every settings read and write goes to the posts_setting store from Lotus.
     */
    private var settings: SettingsStore? = null

    /**
     * This set lives in the object, so all trackers share it. Ids are unique, so adding the same
     * one twice has no effect.
     */
    private val pendingIds = mutableSetOf<String>()

    val tracker: PostStatsTracker = PostStatsTracker()

    @JvmStatic
    fun showTip(activity: FragmentActivity) {
        tracker.showTipDialog(activity)
    }

    class PostStatsTracker {

        private fun getSettings(): SettingsStore {
            return settings ?: Lotus.get().with("posts_setting")
        }

        private fun isTipShown(): Boolean {
            return getSettings().getBoolean("key_tip", false)
        }

        private fun markTipShown() {
            getSettings().putBoolean("key_tip", true)
        }

        /**
         * Shows the tip at most once per settings store, and only for a logged-in user. The flag
         * is set right after the dialog is shown, whichever button is pressed later.
         */
        fun showTipDialog(activity: FragmentActivity) {
            if (isTipShown() || !LoginManager.isLogin()) {
                return
            }
            ConfirmDialogFactory.confirmDialog().run {
                setTitle(activity.getString(R.string.a6n))
                setMessage(activity.getString(R.string.mo))
                setCancelButton(activity.getString(R.string.ii))
                setOkButton(activity.getString(R.string.ke))
                setOnOkListener(SubscriptionTabOpenListener(activity))
                show(activity)
            }
            markTipShown()
        }

        /**
         * Returns true only for an id not already in the set. A duplicate leaves the set unchanged
         * and returns false.
         */
        fun addPendingId(id: String): Boolean {
            return pendingIds.add(id)
        }

        fun removePendingId(id: String) {
            pendingIds.remove(id)
        }

        /**
         * Builds one stats record with the given pve and one extra for each non-null field. For
         * example, setting only postId and itemType gives the extras posts_id and item_type. When
         * isClickOrShow is true the record is sent as a show; when false it is collected as a
         * click.
         */
        fun trackPostEvent(
            c: Context?,
            isClickOrShow: Boolean,
            pve: String,
            postId: String?,
            sourceType: String?,
            postType: String?,
            subscribeId: String?,
            connectId: String?,
            itemType: String?,
            position: String?,
            imgNum: String?
        ) {
            val stats = ClickStatsBean(c)
            stats.pve = pve
            itemType?.let { stats.addExtra("item_type", it) }
            postId?.let { stats.addExtra("posts_id", it) }
            sourceType?.let { stats.addExtra("source_type", sourceType) }
            postType?.let { stats.addExtra("post_type", postType) }
            subscribeId?.let { stats.addExtra("author_id", it) }
            connectId?.let { stats.addExtra("connect_id", it) }
            position?.let { stats.addExtra("position", it) }
            imgNum?.let { stats.addExtra("img_num", it) }

            if (isClickOrShow) {
                StatsReporter.reportShow(stats)
            } else {
                StatsReporter.collectClick(stats)
            }
        }

        /**
         * Builds the same record as trackPostEvent, and sets the hint field only when hint is
         * non-null.
         */
        fun trackPostEventWithHint(
            c: Context?,
            isClickOrShow: Boolean,
            pve: String,
            postId: String?,
            sourceType: String?,
            postType: String?,
            subscribeId: String?,
            connectId: String?,
            itemType: String?,
            position: String?,
            imgNum: String?,
            hint: String?
        ) {
            val stats = ClickStatsBean(c)
            stats.pve = pve
            itemType?.let { stats.addExtra("item_type", it) }
            postId?.let { stats.addExtra("posts_id", it) }
            sourceType?.let { stats.addExtra("source_type", sourceType) }
            postType?.let { stats.addExtra("post_type", postType) }
            subscribeId?.let { stats.addExtra("author_id", it) }
            connectId?.let { stats.addExtra("connect_id", it) }
            position?.let { stats.addExtra("position", it) }
            imgNum?.let { stats.addExtra("img_num", it) }
            hint?.let { stats.hint = it }

            if (isClickOrShow) {
                StatsReporter.reportShow(stats)
            } else {
                StatsReporter.collectClick(stats)
            }
        }
    }
}
