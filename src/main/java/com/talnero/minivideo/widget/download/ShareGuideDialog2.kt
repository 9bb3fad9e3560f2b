/*
 * Builds a share-guide dialog from an inflated layout and animates it in and out. onCreateView
 * inflates the layout and passes it to initView. initView caches the faded view and the sliding
 * container, posts the show step, and reads share targets from the A/B list: the first non-blank
 * target restyles the button held in `more`, and the remaining targets, followed by "more", fill
 * up to four positions. startShowAnim and startDismissAnim each run an alpha and a translationY
 * animation together for 200 ms. Dismissal goes through startDismiss, and mIsDismissing lets the
 * dismiss animation start only once per instance.
 */
package com.talnero.minivideo.widget.download

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talnero.core.lang.ObjectStore
import com.talnero.core.utils.ui.ClickUtils
import funu.MiniDetailShareABTest
import video.watchit.R

class ShareGuideDialog2 : BaseShareGuideDialog() {

    /**
     * Set by the first startDismissAnim call and never cleared here, so repeated dismiss requests
     * start only one animation.
     */
    private var mIsDismissing = false
    /**
     * View whose alpha is animated by both animations; looked up in initView.
     */
    private var mView: View? = null
    /**
     * Container slid along translationY by its own height; internal so that ContainerShowListener
     * can make it visible.
     */
    internal var mContainerView: View? = null

    // 初始化view
    private fun initView(view: View) {
        // Returns before any lookup when the fragment has no context, leaving every view field
        // null.
        if (context == null) {
            return
        }
        mView = view.findViewById(R.id.f8)
        mContainerView = view.findViewById(R.id.li) //容器布局

        // The runnable is queued rather than run inline, so it runs after onCreateView returns;
        // startShowAnim reads the container's height, which stays zero until layout.
        mContainerView?.post(ShareGuide2StartShowAnimRunnable(this))
        // 关闭按钮点击事件
        view.findViewById<View>(R.id.xz).setOnClickListener(ShareGuide2CloseClickListener(this))

        // 分享
        mSharePositionOne = view.findViewById(R.id.arm) as TextView
        mSharePositionTwo = view.findViewById(R.id.aro) as TextView
        mSharePositionThree = view.findViewById(R.id.arn) as TextView
        mSharePositionFour = view.findViewById(R.id.arl) as TextView


        // Ordered package list from the A/B config; the removal below changes the list, so that
        // package can appear neither as the first target nor among the positions.
        val targets = MiniDetailShareABTest.getDefaultShareVideoTypes(true)
        targets.remove("com.instagram.android")
        val more = view.findViewById<TextView>(R.id.y6)
        // Separator that is shown only when a non-blank first target has styled the button, and is
        // hidden by handleMore.
        val viewSplite = view.findViewById<View>(R.id.a8e)

        // Fallback for an empty list or a blank first target: hides the separator, points the
        // button at the generic more action, and records a show stat under "more".
        val handleMore = {
            viewSplite.visibility = View.GONE

            more.setOnClickListener(MoreButtonListener(this))
            statsShow("more")
        }

        if (targets.isNotEmpty()) {
            // The first package decides the button's style and listener; for example [a, b, c]
            // uses a, and b and c go to the positions.
            val target = targets.first()

            if (target.isBlank()) {
                handleMore()
            } else {
                // Read once and shared by every branch that attaches an icon.
                val iconSize = ObjectStore.getContext().resources.getDimensionPixelSize(R.dimen.lo)
                // Each recognized package gets its own background, an uppercased label, a leading
                // icon (except the first branch) and a listener that carries the package; an
                // unrecognized package falls to else and leaves the button as inflated.
                when (target) {
                    "com.lenovo.anyshare.gps" -> {
                        more.setTextColor(Color.WHITE)
                        more.background = ContextCompat.getDrawable(context!!, R.drawable.ahd)
                        more.text = getString(R.string.aeg).uppercase()
                        more.setOnClickListener(
                            ShareGuide2ShareitClickListener(
                                this,
                                target
                            )
                        )
                    }

                    "org.telegram.messenger" -> {
                        more.setTextColor(Color.WHITE)
                        more.background = ContextCompat.getDrawable(context!!, R.drawable.ahd)
                        more.text = getString(R.string.aeh).uppercase()
                        ClickUtils.setDrawable(
                            more,
                            ContextCompat.getDrawable(ObjectStore.getContext(), R.drawable.a3n),
                            iconSize
                        )
                        more.setOnClickListener(
                            ShareGuide2TelegramClickListener(
                                this,
                                target
                            )
                        )
                    }
                    "jp.naver.line.android" -> {
                        more.setTextColor(Color.WHITE)
                        more.background = ContextCompat.getDrawable(context!!, R.drawable.ahb)
                        more.text = getString(R.string.ae_).uppercase()
                        ClickUtils.setDrawable(
                            more,
                            ContextCompat.getDrawable(ObjectStore.getContext(), R.drawable.a3l),
                            iconSize
                        )
                        more.setOnClickListener(ShareGuide2LineClickListener(this, target))
                    }
                    "com.whatsapp" -> {
                        more.setTextColor(Color.WHITE)
                        more.background = ContextCompat.getDrawable(context!!, R.drawable.ahf)
                        more.text = getString(R.string.aej).uppercase()
                        ClickUtils.setDrawable(
                            more,
                            ContextCompat.getDrawable(ObjectStore.getContext(), R.drawable.a3p),
                            iconSize
                        )
                        more.setOnClickListener(
                            ShareGuide2WhatsAppClickListener(
                                this,
                                target
                            )
                        )
                    }
                    "com.facebook.orca" -> {
                        more.setTextColor(Color.WHITE)
                        more.background = ContextCompat.getDrawable(context!!, R.drawable.ahc)
                        more.text = getString(R.string.aeb).uppercase()
                        ClickUtils.setDrawable(
                            more,
                            ContextCompat.getDrawable(ObjectStore.getContext(), R.drawable.a3m),
                            iconSize
                        )
                        more.setOnClickListener(
                            ShareGuide2MessengerClickListener(
                                this,
                                target
                            )
                        )
                    }
                    "com.facebook.katana" -> {
                        more.setTextColor(Color.WHITE)
                        more.background = ContextCompat.getDrawable(context!!, R.drawable.ah_)
                        more.text = getString(R.string.ae6).uppercase()
                        ClickUtils.setDrawable(
                            more,
                            ContextCompat.getDrawable(ObjectStore.getContext(), R.drawable.a3j),
                            iconSize
                        )
                        more.setOnClickListener(
                            ShareGuide2FacebookClickListener(
                                this,
                                target
                            )
                        )
                    }
                    "com.twitter.android" -> {
                        more.setTextColor(Color.WHITE)
                        more.background = ContextCompat.getDrawable(context!!, R.drawable.ahe)
                        more.text = getString(R.string.aei).uppercase()
                        ClickUtils.setDrawable(
                            more,
                            ContextCompat.getDrawable(ObjectStore.getContext(), R.drawable.a3o),
                            iconSize
                        )
                        more.setOnClickListener(ShareGuide2TwitterClickListener(this, target))
                    }
                    "com.instagram.android" -> {
                        more.setTextColor(Color.WHITE)
                        more.background = ContextCompat.getDrawable(context!!, R.drawable.aha)
                        more.text = getString(R.string.ae8).uppercase()
                        ClickUtils.setDrawable(
                            more,
                            ContextCompat.getDrawable(ObjectStore.getContext(), R.drawable.a3k),
                            iconSize
                        )
                        more.setOnClickListener(
                            ShareGuide2InstagramClickListener(
                                this,
                                target
                            )
                        )
                    }
                    else -> {
                    }
                }
                // Recorded for every non-blank first target, including an unrecognized one that
                // got no styling.
                statsShow(target)
            }

            // remaining targets plus "more" fill up to four share positions
            val positions =
                targets.filter { it != target && it != "more" }.toMutableList().apply {
                    // "more" is filtered out and then appended once, so it always comes last and
                    // the list is never empty.
                    add("more")
                }
            // Because positions always holds "more", this depends only on the first target; a
            // blank one keeps the GONE set by handleMore.
            if (positions.isNotEmpty() && !target.isBlank()) {
                viewSplite.visibility = View.VISIBLE
            }
            // Example: targets [a, b, c, d, e] give positions [b, c, d, e, more], and take(4)
            // binds b through e, dropping "more"; targets [a, more] bind only "more" at index 0,
            // leaving the other three positions unbound here.
            positions.take(4).forEachIndexed { index, pkg ->
                bindPosition(index, pkg)
            }
        } else {
            // An empty list shows only the fallback button and binds no positions.
            handleMore()
        }
    }

    fun startDismissAnim() {
        // A second call while one dismiss has already started does nothing.
        if (mIsDismissing) {
            return
        }
        mIsDismissing = true

        val set = AnimatorSet()
        // Fades mView out while the container slides down by its full height; both animations
        // start together and last 200 ms.
        val alphaAnimator = ObjectAnimator.ofFloat(mView, "alpha", 1f, 0f)
        val tanslationYAnimator = ObjectAnimator.ofFloat(
            mContainerView,
            "translationY",
            0f,
            mContainerView!!.height.toFloat()
        )

        set.duration = 200
        set.playTogether(alphaAnimator, tanslationYAnimator)
        // What happens after the fade ends is left to DismissAnimatorListener.
        set.addListener(DismissAnimatorListener(this))
        set.start()
    }

    fun startShowAnim() {
        val set = AnimatorSet()
        // The reverse of the dismiss animation: alpha from 0 to 1, and translationY from the
        // container's height to 0, so a zero height gives no slide.
        val alphaAnimator = ObjectAnimator.ofFloat(mView, "alpha", 0f, 1f)
        val tanslationYAnimator = ObjectAnimator.ofFloat(
            mContainerView,
            "translationY",
            mContainerView!!.height.toFloat(),
            0f
        )

        set.duration = 200
        set.playTogether(alphaAnimator, tanslationYAnimator)
        set.addListener(ContainerShowListener(this))
        set.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the returned view is attached by the fragment host;
        // initView runs first so the views and listeners exist before the view is shown.
        val view = inflater.inflate(R.layout.w8, container, false)
        initView(view)
        return view
    }

    /**
     * Sends the base class's dismiss request into the animated exit, which mIsDismissing guards.
     */
    override fun startDismiss() {
        startDismissAnim()
    }
}
