/*
 * Drives the profile header's collapse animation from the app bar offset. Each change is turned
 * into one progress coefficient: the scrolled distance divided by 80% of the total scroll range.
 * That number sets the alphas, tints, visibility and backgrounds of the header views, the title
 * bar and the status bar. The resulting status bar color is stored on the fragment.
 */
package com.talnero.profile.formal

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.talnero.core.lang.AppContext
import funu.WebViewDir
import funu.TipLayoutUtils
import video.watchit.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

internal class AppBarOffsetListener(private val fragment: AuthorProfileFragment) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        // Progress reaches 1.0 at 80% of the travel, so full collapse gives about 1.25; for
        // example, range 500 gives targetRange 400, and offset -500 gives 1.25.
        val targetRange = (range * 0.8).toInt()
        val dY = abs(verticalOffset)
        // A range of 0 or 1 truncates to 0; every update is then skipped, which also avoids
        // dividing by zero.
        if (targetRange > 0) {
            val coefficient = (dY * 1.0f) / targetRange
            // Near full expansion the edit button is hidden. The next branch still runs and sets
            // the close icon alpha again.
            if (coefficient <= 0.1f) {
                fragment.view!!.findViewById<ImageView>(R.id.ai0).alpha = 1f
                val editButton = fragment.view!!.findViewById<Button>(R.id.jd)
                editButton.visibility = View.GONE

            }
            if (coefficient <= 0.5f) {
                // Fades the close icon linearly: coefficient 0 gives alpha 1, 0.25 gives 0.5 and
                // 0.5 gives 0.
                val closeAlpha = 1 - 2 * coefficient
                fragment.view!!.findViewById<ImageView>(R.id.ai0).alpha = closeAlpha
                val titleBar = fragment.view!!.findViewById<LinearLayout>(
                    R.id.awu
                )
                titleBar.isClickable = false
            } else if (coefficient <= 1.0f) {
                // Black tint whose alpha grows from 0 to full between half and full collapse
                val closeTint = Color.argb(
                    ((2 * coefficient - 1) * Color.alpha(Color.BLACK)).toInt(),
                    Color.red(Color.BLACK), Color.green(Color.BLACK), Color.blue(Color.BLACK)
                )

                // Between half and full progress the edit button is shown with a growing black
                // tint; coefficient 0.75 gives tint alpha 127.
                val edit = fragment.view!!.findViewById<Button>(R.id.jd)
                // mutate keeps the tint on this drawable instance instead of on state shared with
                // other drawables.
                val editDrawable = DrawableCompat.wrap(edit.background).mutate()
                DrawableCompat.setTint(editDrawable, closeTint)

                ViewCompat.setBackground(fragment.view!!.findViewById<Button>(R.id.jd), editDrawable)
                fragment.view!!.findViewById<Button>(R.id.jd).visibility = View.VISIBLE
                val titleBar = fragment.view!!.findViewById<LinearLayout>(
                    R.id.awu
                )
                titleBar.isClickable = true
            } else {

                // Only reached past 1.0, in the last fifth of travel, where the fixed drawable
                // replaces the tinted one.
                val closeBackground = ContextCompat.getDrawable(AppContext.get(), R.drawable.pj)
                ViewCompat.setBackground(fragment.view!!.findViewById<Button>(R.id.jd), closeBackground)


            }

            // Color -1 is opaque white, so argb1 is white whose alpha is the clamped progress
            // times 255; 0.5 gives alpha 127, and anything past 1.0 stays 255.
            val min = min(coefficient, 1.0f)
            val argb1 = Color.argb((min * Color.alpha(-1)).toInt(), Color.red(-1), Color.green(-1),
                Color.blue(-1))
            // Header details fade out as progress rises and stay fully transparent from 1.0 on.
            val fadeAlpha = max(1.0f - coefficient, 0.0f)

            val authorIcon = fragment.view!!.findViewById<ImageView>(R.id.dt)
            authorIcon.alpha = fadeAlpha
            fragment.view!!.findViewById<TextView>(R.id.e5).alpha = fadeAlpha
            fragment.view!!.findViewById<TextView>(R.id.dr).alpha = fadeAlpha
            fragment.view!!.findViewById<TextView>(R.id.e3).alpha = fadeAlpha
            fragment.view!!.findViewById<TextView>(R.id.e2).alpha = fadeAlpha
            fragment.view!!.findViewById<LinearLayout>(R.id.dv).alpha = fadeAlpha

            // The title text fades in over the second half only; min 0.75 gives alpha 0.5.
            if (min >= 0.5f) {
                fragment.view!!.findViewById<TextView>(R.id.awr).alpha = kotlin.math.min(((min - 0.5f) * 2), 1.0f)
            } else {
                fragment.view!!.findViewById<TextView>(R.id.awr).alpha = 0.0f
            }


            val colorDrawable: Drawable = ColorDrawable(argb1)
            fragment.view!!.findViewById<LinearLayout>(R.id.awu).background = colorDrawable
            // Tints the real status bar when supported; otherwise it paints the atf placeholder
            // view with the same drawable, first making it visible and clickable.
            if (WebViewDir.isStatusBarTintSupported()) {
                TipLayoutUtils.setStatusBarColor(fragment.activity, argb1)
            } else {
                val statusBarHolder = fragment.view!!.findViewById<View>(R.id.atf)
                if (statusBarHolder != null) {
                    if (statusBarHolder.visibility != View.VISIBLE)
                    {
                        statusBarHolder.visibility = View.VISIBLE
                        fragment.view!!.findViewById<View>(R.id.atf).isClickable=true
                    }

                    fragment.view!!.findViewById<View>(R.id.atf).background=colorDrawable
                }
            }
            // The fragment keeps the last status bar color it was given.
            fragment.mStatusBarColor = argb1

            // Coefficients of 1.25 and above occur only at or very near full collapse, where b2a
            // turns white and awz is shown.
            if (coefficient < 1.25f) {
                ViewCompat.setBackground(fragment.
                view!!.findViewById<LinearLayout>(R.id.b2a),ContextCompat.getDrawable(AppContext.get(), R.drawable.jl))

                fragment.view!!.findViewById<View>(R.id.awz).visibility = View.GONE
            } else {
               fragment.view!!.findViewById<LinearLayout>(R.id.b2a).background=ColorDrawable(Color.WHITE)
                fragment.view!!.findViewById<View>(R.id.awz).visibility = View.VISIBLE
            }
        }
    }
}
