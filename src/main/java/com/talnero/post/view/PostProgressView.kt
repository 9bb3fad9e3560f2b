/*
 * Shows one post draft's publishing status as a card with thumbnail, title, progress bar and, on
 * failure, edit, retry and delete buttons. bindData stores the draft, pve prefix and portal, loads
 * the first image, sets the text, then calls updateState, which picks the failed or normal layout
 * through switchView, and finally starts the progress animation for PROGRESS drafts. The lazily
 * built animator writes each frame to both the bar and mDraft.progress. The click handlers read
 * mDraft, mPortal and mOnOperateListener from this view, so bindData must run before they fire.
 */
package com.talnero.post.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.talnero.imageloader.ImageLoader
import com.talnero.post.PostSettingsHelper
import com.talnero.post.publish.db.PostDraft
import com.talnero.post.publish.db.PostWithImages
import com.talnero.post.publish.db.PublishState
import com.talnero.setThrottledClickListener
import funu.StatsReporter
import video.watchit.R

class PostProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Prepended to every pve path in stats; set by bindData.
     */
    private var mPvePrefix = ""
    private val mPostDraftIv: ImageView
    private val mTitle: TextView
    private val mSubtitle: TextView
    internal val mProgressBar: ProgressBar
    private val mEditBtn: View
    private val mRetryBtn: View
    private val mDeleteBtn: View

    internal var mDraft: PostWithImages? = null
    /**
     * Built on first use by ProgressAnimatorFactory as a two-second decelerating animator;
     * startProgress replaces its range on each call.
     */
    private val mAnim by lazy(ProgressAnimatorFactory(this))

    internal var mOnOperateListener: OperateListener? = null
    internal var mPortal: String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.mx, this, true)

        val padding = resources.getDimensionPixelSize(R.dimen.hv)
        setPadding(padding, padding, padding, padding)

        mPostDraftIv = findViewById(R.id.ak9)
        mTitle = findViewById(R.id.aka)
        mSubtitle = findViewById(R.id.ak_)
        mProgressBar = findViewById(R.id.ak8)
        mEditBtn = findViewById(R.id.ajz)
        mRetryBtn = findViewById(R.id.akb)
        mDeleteBtn = findViewById(R.id.ajy)
    }

    // Animates from the current progress up to 95; the rest is set once publishing succeeds.
    private fun startProgress(p: Int) {
        mAnim.setIntValues(p, 95)
        mAnim.start()
    }

    /**
     * The pve is the prefix plus the given path, e.g. prefix "/feed" and "/send_fail" give
     * "/feed/send_fail". isForce true goes through StatsReporter.report, false through
     * reportImmediate.
     */
    internal fun stats(pve: String, portal: String?, isForce: Boolean) {
        val stats = ClickStatsBean(context)
        stats.pve = mPvePrefix + pve
        stats.portal = portal

        if (isForce) {
            StatsReporter.report(stats)
        } else {
            StatsReporter.reportImmediate(stats)
        }
    }

    /**
     * Failure shows the error title, subtitle and three buttons, and hides and zeroes the bar.
     * Otherwise only the title color changes, so the draft text set by bindData stays, and the bar
     * is shown.
     */
    private fun switchView(isFail: Boolean) {
        if (isFail) {
            mTitle.setText(R.string.a7a)
            mTitle.setTextColor(resources.getColor(R.color.f8))

            mSubtitle.visibility = View.VISIBLE

            mEditBtn.visibility = View.VISIBLE
            mEditBtn.setThrottledClickListener(EditClickAction(this))

            mRetryBtn.visibility = View.VISIBLE
            mRetryBtn.setThrottledClickListener(SendFailResendListener(this))

            mDeleteBtn.visibility = View.VISIBLE
            mDeleteBtn.setThrottledClickListener(SendFailDeleteListener(this))

            mProgressBar.visibility = View.GONE
            mProgressBar.progress = 0
        } else {
            mTitle.setTextColor(resources.getColor(R.color.da))

            mSubtitle.visibility = View.GONE
            mEditBtn.visibility = View.GONE
            mRetryBtn.visibility = View.GONE
            mDeleteBtn.visibility = View.GONE

            mProgressBar.visibility = View.VISIBLE
        }
    }

    /**
     * FAILED and every other non-SUCCESS state force the view visible. SUCCESS does not; it stops
     * the animator, fills the bar to 100 and posts PostProgressHideTask to run after 100 ms.
     */
    private fun updateState(state: PublishState) {
        when (state) {
            PublishState.FAILED -> {
                visibility = VISIBLE
                switchView(true)
            }
            PublishState.SUCCESS -> {
                switchView(false)
                mAnim.cancel()
                mProgressBar.progress = 100
                postDelayed(PostProgressHideTask(this), 100)
            }
            else -> {
                visibility = VISIBLE
                switchView(false)
            }
        }
    }

    fun bindData(draft: PostWithImages, requestManager: RequestManager, pvePrefix: String, portal: String?) {
        mDraft = draft
        mPvePrefix = pvePrefix
        mPortal = portal

        val options = RequestOptions()
            .transform(ImageLoader.CENTER_CROP)
            .skipMemoryCache(ImageLoader.skipsMemoryCache())
            .error(R.drawable.yk)
            .transform(RoundedCorners(resources.getDimensionPixelSize(R.dimen.lb)))

        requestManager.load(draft.images.firstOrNull()?.localUrl)
            .apply(options)
            .into(mPostDraftIv)

        if (draft.postDraft.text.isNullOrBlank()) {
            mTitle.setText(R.string.a6j)
        } else {
            mTitle.text = draft.postDraft.text
        }
        // The subtitle is filled before updateState, so it is ready when switchView shows it.
        if (draft.state == PublishState.FAILED) {
            if (draft.failedText.isNullOrBlank()) {
                mSubtitle.setText(R.string.a7_)
            } else {
                mSubtitle.text = draft.failedText
            }

            // The send-fail stat is reported only when the tracker's addPendingId returns true for
            // this draft id, so whether a rebind reports again depends on the tracker.
            if (PostSettingsHelper.tracker.addPendingId(draft.postDraft.id.toString())) {
                stats("/send_fail", mPortal, true)
            }
        }

        updateState(draft.state)

        // Runs after updateState, so the bar is already visible; animation starts at the draft's
        // saved progress, e.g. 40 climbs to 95 over two seconds.
        if (draft.state == PublishState.PROGRESS) {
            startProgress(draft.progress)
        }
    }

    fun setOnOperateListener(operateListener: OperateListener) {
        mOnOperateListener = operateListener
    }

    enum class ProgressOperate {
        EDIT,
        RETRY,
        DELETE
    }

    interface OperateListener {
        fun onOperate(postDraft: PostDraft?, operate: ProgressOperate)
    }
}
