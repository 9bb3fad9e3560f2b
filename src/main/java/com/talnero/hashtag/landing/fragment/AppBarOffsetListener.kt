/*
 * Turns the app bar's vertical offset into a collapse animation for the header. Each offset change
 * becomes one progress value, measured against 80% of the scroll range. That single value drives
 * several things: the tints of the jd background and the h7 image (super tags only), the alpha of
 * the header views, the cross-fade between the he and hd follow views, the title bar and status
 * bar colour, and the status bar icon mode. Views are looked up on the fragment's view on every
 * call. The stored offset and the light/dark flags live on the fragment, reached through the
 * factory.
 */
package com.talnero.hashtag.landing.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.talnero.core.lang.AppContext
import com.talnero.entity.item.Tag
import com.talnero.hashtag.widgets.TagFollowStatusView
import com.talnero.isSuperTag
import funu.ImmersiveSupport
import funu.TipLayoutUtils
import video.watchit.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * AppBarLayout.OnOffsetChangedListener 实现，处理滚动偏移变化
 */
internal class AppBarOffsetListener(private val factory: AppBarListenerFactory) : AppBarLayout.OnOffsetChangedListener {

    /**
     * Called by the AppBarLayout on every offset change. verticalOffset runs from 0 when expanded
     * down to -totalScrollRange when fully collapsed. The fragment's view must exist, because
     * every lookup uses view!!.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The offset is recorded before the mChangeValid check, so the fragment keeps the latest
        // position even while visual updates are switched off.
        factory.fragment.mAppBarScrollOffset = verticalOffset
        if (!factory.fragment.mChangeValid) {
            return
        }
        val appBaseLayout =
            factory.fragment.view!!.findViewById(R.id.d4) as AppBarLayout
        val totalScrollRange = appBaseLayout.totalScrollRange.toDouble()
        // Progress is measured against 80% of the range, truncated to Int, so it reaches 1.0
        // before full collapse. For example, a range of 500 gives 400, and an offset of -500 then
        // gives progress 1.25.
        val nearlyScrollRangeSize = (totalScrollRange * 0.8).toInt()
        val absVerticalOffset = abs(verticalOffset)
        // Guards the division below: a range of 0 or 1 truncates to 0, and the whole update is
        // skipped.
        if (nearlyScrollRangeSize > 0) {
            val scrollProgress1: Float = absVerticalOffset * 1.0f / nearlyScrollRangeSize
            // Near the top (progress up to 0.1), super tags get fresh pj and a1q copies tinted
            // solid white. The next block immediately re-tints both with the fading white.
            if (scrollProgress1 <= 0.1f) {
                val headerData: Tag? = factory.fragment.presenter.headerData
                if (headerData != null && isSuperTag(headerData)) {
                    val closeDrawable: Drawable = ContextCompat.getDrawable(AppContext.getContext(),
                        R.drawable.pj)!!
                    // mutate gives the wrapped drawable its own state, so the tint does not spread
                    // to other drawables loaded from the same resource.
                    val wrapDrawable = DrawableCompat.wrap(closeDrawable).mutate()
                    DrawableCompat.setTint(wrapDrawable, Color.WHITE)
                    ViewCompat.setBackground(factory.fragment.view!!.findViewById(R.id.jd),
                        wrapDrawable)
                    val shareButton =
                        factory.fragment.view!!.findViewById<ImageView>(R.id.h7)
                    if (shareButton.visibility == View.VISIBLE) {
                        val shareDrawable: Drawable = ContextCompat.getDrawable(AppContext.getContext(),
                            R.drawable.a1q)!!
                        val wrapShareDrawable = DrawableCompat.wrap(shareDrawable).mutate()
                        DrawableCompat.setTint(wrapShareDrawable, Color.WHITE)
                        factory.fragment.view!!.findViewById<ImageView>(R.id.h7)
                            .setImageDrawable(wrapShareDrawable)
                    }
                }
            }

            // First half: the tint is white, with alpha falling from 255 to 0 as progress goes
            // from 0 to 0.5. For example, progress 0.25 gives alpha 127.
            if (scrollProgress1 <= 0.5f) {
                val scrollProgress2 = scrollProgress1
                val alphaRgb = Color.argb((255 * (1 - 2 * scrollProgress2)).toInt(),
                    Color.red(Color.WHITE), Color.green(Color.WHITE), Color.blue(Color.WHITE))
                val headerData: Tag? = factory.fragment.presenter.headerData
                if (headerData != null && isSuperTag(headerData)) {

                    // Wraps jd's current background instead of reloading pj, so the new tint
                    // replaces the previous one on the same drawable. h7 always gets a fresh a1q
                    // copy.
                    val closeDrawable = DrawableCompat.wrap(factory.fragment.view!!
                        .findViewById<Button>(R.id.jd).background).mutate()
                    DrawableCompat.setTint(closeDrawable, alphaRgb)
                    ViewCompat.setBackground(factory.fragment.view!!.findViewById(R.id.jd),
                        closeDrawable)
                    val shareButton =
                        factory.fragment.view!!.findViewById<ImageView>(R.id.h7)
                    if (shareButton.visibility == View.VISIBLE) {
                        val shareDrawable: Drawable = ContextCompat.getDrawable(AppContext.getContext(),
                            R.drawable.a1q)!!
                        val wrapShareDrawable = DrawableCompat.wrap(shareDrawable).mutate()
                        DrawableCompat.setTint(wrapShareDrawable, alphaRgb)
                        factory.fragment.view!!.findViewById<ImageView>(R.id.h7)
                            .setImageDrawable(wrapShareDrawable)
                    }
                }
            } else if (scrollProgress1 <= 1.0f) {
                val scrollProgress3 = scrollProgress1
                val alphaRgb = Color.argb((255 * (2 * scrollProgress3 - 1)).toInt(),
                    Color.red(Color.BLACK), Color.green(Color.BLACK), Color.blue(Color.BLACK))
                val headerData: Tag? = factory.fragment.presenter.headerData
                if (headerData != null && isSuperTag(headerData)) {
                    val closeDrawable = DrawableCompat.wrap(factory.fragment.view!!
                        .findViewById<Button>(R.id.jd).background).mutate()
                    DrawableCompat.setTint(closeDrawable, alphaRgb)
                    ViewCompat.setBackground(factory.fragment.view!!.findViewById(R.id.jd),
                        closeDrawable)
                    val shareButton =
                        factory.fragment.view!!.findViewById<ImageView>(R.id.h7)
                    if (shareButton.visibility == View.VISIBLE) {
                        val shareDrawable: Drawable = ContextCompat.getDrawable(AppContext.getContext(),
                            R.drawable.a1q)!!
                        val wrapShareDrawable = DrawableCompat.wrap(shareDrawable).mutate()
                        DrawableCompat.setTint(wrapShareDrawable, alphaRgb)
                        factory.fragment.view!!.findViewById<ImageView>(R.id.h7)
                            .setImageDrawable(wrapShareDrawable)
                    }
                }
            } else {
                val headerData: Tag? = factory.fragment.presenter.headerData
                if (headerData != null && isSuperTag(headerData)) {
                    ViewCompat.setBackground(factory.fragment.view!!.findViewById(R.id.jd),
                        ContextCompat.getDrawable(AppContext.getContext(),
                            R.drawable.pj))
                    val shareButton =
                        factory.fragment.view!!.findViewById<ImageView>(R.id.h7)
                    if (shareButton.visibility == View.VISIBLE) {
                        val shareDrawable: Drawable = ContextCompat.getDrawable(AppContext.getContext(),
                            R.drawable.a1q)!!
                        val wrapShareDrawable = DrawableCompat.wrap(shareDrawable).mutate()
                        DrawableCompat.setTint(wrapShareDrawable, Color.BLACK)
                        factory.fragment.view!!.findViewById<ImageView>(R.id.h7)
                            .setImageDrawable(wrapShareDrawable)
                    }
                }
            }

            // maxFloor clamps progress to 1 and sets the alpha of the title bar's white. For
            // example, progress 0.4 gives alpha 102.
            val maxFloor = min(scrollProgress1, 1.0f)
            val alpha: Int = (255 * maxFloor).toInt()
            val newRgb = Color.argb(alpha, Color.red(Color.WHITE), Color.green(Color.WHITE),
                Color.blue(Color.WHITE))
            // maxFloor2 is the inverse, clamped at 0. It fades out the n3, ax0, dq, du and he
            // views as the bar collapses; progress 0.4 leaves them at alpha 0.6.
            val maxFloor2 = max(1.0f - scrollProgress1, 0.0f)
            val coverCard = factory.fragment.view!!.findViewById(R.id.n3) as CardView
            coverCard.alpha = maxFloor2
            (factory.fragment.view!!.findViewById(R.id.ax0) as TextView).alpha =
                maxFloor2
            (factory.fragment.view!!.findViewById(R.id.dq) as TextView).alpha =
                maxFloor2
            (factory.fragment.view!!.findViewById(R.id.du) as RelativeLayout).alpha =
                maxFloor2
            (factory.fragment.view!!.findViewById(R.id.he) as TagFollowStatusView).alpha =
                maxFloor2

            // he stays visible until maxFloor2 drops below 0.05 (progress above 0.95). hd is
            // visible whenever maxFloor2 is at most 0.95 (progress at least 0.05), and its alpha
            // is set further down.
            if (maxFloor2 < 0.05f) {
                factory.fragment.view!!.findViewById<TagFollowStatusView>(R.id.he).visibility =
                    View.INVISIBLE
            } else {
                val followView2 =
                    factory.fragment.view!!.findViewById<TagFollowStatusView>(R.id.he)
                followView2.visibility = View.VISIBLE
            }
            if (maxFloor2 > 0.95f) {
                factory.fragment.view!!.findViewById<TagFollowStatusView>(R.id.hd).visibility =
                    View.INVISIBLE
            } else {
                val followView3 =
                    factory.fragment.view!!.findViewById<TagFollowStatusView>(R.id.hd)
                followView3.visibility = View.VISIBLE
            }

            // awy and hd fade in over the second half only, with alpha (maxFloor - 0.5) * 2. For
            // example, maxFloor 0.75 gives 0.5, and the alpha reaches 1 at progress 1. Below 0.5
            // they stay fully transparent.
            if (maxFloor >= 0.5f) {
                val contentProgress = min((maxFloor - 0.5f) * 2, 1.0f)
                factory.fragment.view!!.findViewById<TextView>(R.id.awy).alpha = contentProgress
                val followView4 =
                    factory.fragment.view!!.findViewById<TagFollowStatusView>(R.id.hd)
                followView4.alpha = contentProgress
            } else {
                factory.fragment.view!!.findViewById<TextView>(R.id.awy).alpha = 0.0f
                val followView5 =
                    factory.fragment.view!!.findViewById<TagFollowStatusView>(R.id.hd)
                followView5.alpha = 0.0f
            }

            // One ColorDrawable instance colours the title bar and, when immersive mode is
            // unsupported, the atf view as well, so both show the same colour.
            val bgColorDrawable = ColorDrawable(newRgb)
            val titleBarLayout = factory.fragment.view!!.findViewById(R.id.awv) as LinearLayout
            titleBarLayout.background = bgColorDrawable
            // With immersive support, the activity's status bar is coloured directly. Otherwise
            // the atf view receives the colour instead.
            if (ImmersiveSupport.isSupported()) {
                TipLayoutUtils.setStatusBarColor(factory.fragment.activity, newRgb)
            } else {
                val statusBar = factory.fragment.view!!.findViewById<View>(R.id.atf)
                // A layout without atf is tolerated by this null check. atf is made visible and
                // clickable the first time it is found hidden.
                if (statusBar != null) {
                    if (statusBar.visibility != View.VISIBLE) {
                        statusBar.visibility = View.VISIBLE
                        factory.fragment.view!!.findViewById<View>(R.id.atf)
                            .isClickable = true
                    }
                    factory.fragment.view!!.findViewById<View>(R.id.atf)
                        .background = bgColorDrawable
                }
            }

            // Progress reaches 1.25 only at or very near full collapse. Below that, awz is gone
            // and aub keeps the jl drawable. Beyond it, aub turns solid white and awz appears.
            if (scrollProgress1 < 1.25f) {
                factory.fragment.view!!.findViewById<View>(R.id.awz).visibility = View.GONE
                ViewCompat.setBackground(factory.fragment.view!!.findViewById(R.id.aub),
                    ContextCompat.getDrawable(AppContext.getContext(), R.drawable.jl))
            } else {
                factory.fragment.view!!.findViewById<LinearLayout>(R.id.aub).background =
                    ColorDrawable(Color.WHITE)
                factory.fragment.view!!.findViewById<View>(R.id.awz).visibility = View.VISIBLE
            }

            // For super tags only, the status bar icon mode switches at progress 0.6. The
            // mSetLightMode and mSetDarkMode flags make setStatusBarDarkMode run once per
            // crossing, not on every offset event.
            val headerData: Tag? = factory.fragment.presenter.headerData
            if (headerData != null && isSuperTag(headerData)) {
                if (scrollProgress1 <= 0.6f) {
                    // Clearing the opposite flag lets dark mode be applied again the next time
                    // progress rises past 0.6.
                    if (factory.fragment.mSetDarkMode) {
                        factory.fragment.mSetDarkMode = false
                    }
                    if (!factory.fragment.mSetLightMode) {
                        factory.fragment.mSetLightMode = true
                        TipLayoutUtils.setStatusBarDarkMode(factory.fragment.requireActivity(),
                            false, true)
                    }
                } else {
                    if (factory.fragment.mSetLightMode) {
                        factory.fragment.mSetLightMode = false
                    }
                    if (!factory.fragment.mSetDarkMode) {
                        factory.fragment.mSetDarkMode = true
                        TipLayoutUtils.setStatusBarDarkMode(factory.fragment.requireActivity(),
                            true, true)
                    }
                }
            }
        }
    }
}
