/*
 * Builds a bar that lets the user follow selected accounts or all of them, with a select-all
 * toggle in styles A and D. The constructor inflates a layout chosen by style, builds the button
 * background, wires the clicks and subscribes to the shared CheckOrFollowModel LiveData. Row
 * toggles then arrive as +1 or -1 deltas in onChanged. Both onChanged and the select-all click go
 * through updateBatchFollow, which rewrites the label and the button's enabled state or click
 * action and then stores selectCount. showLoading and hideLoading swap the spinner and the label,
 * and while loading, clicks and deltas are ignored.
 */
package com.renvelix.main.home.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import com.renvelix.main.home.subs.model.CheckOrFollowModel
import com.renvelix.main.home.subs.model.Style
import com.talnero.createGradientDrawable
import com.talnero.setThrottledClickListener
import com.talnero.widget.materialprogressbar.MaterialProgressBar
import video.watchit.R

class BatchFollowLayout : LinearLayout, Observer<Int> {
    /**
     * Receives the user's actions from the bar; every call is made through a nullable reference,
     * so a null callback silently drops them.
     */
    interface BatchFollowCallback {
        fun onSelectAll()
        fun onBatchFollow(count: Int)
        fun onFollowAll()
        fun onUnselectAll()
    }

    private val style: Style
    private val callback: BatchFollowCallback?

    constructor(context: Context, style: Style, callback: BatchFollowCallback?) : super(context) {
        this.style = style
        this.callback = callback

        orientation = VERTICAL
        isClickable = true
        isFocusable = true
        background = ContextCompat.getDrawable(context, R.color.hu)

        val layout = when(style) {
            Style.B -> R.layout.yv
            Style.D -> R.layout.yw
            else -> R.layout.yu
        }
        inflate(context, layout, this)

        val shape = StateListDrawable()
        val enabledBg = createGradientDrawable(
            ContextCompat.getColor(context, R.color.cp),
            radius = resources.getDimensionPixelSize(R.dimen.lo)
        )
        val disabledBg = createGradientDrawable(
            Color.parseColor("#33757575"),
            radius = resources.getDimensionPixelSize(R.dimen.lo)
        )

        // StateListDrawable uses the first matching state, so the grey background shows only when
        // the button is disabled, and every other state falls through to the enabled colour.
        shape.addState(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed), enabledBg)
        shape.addState(intArrayOf(-android.R.attr.state_enabled), disabledBg)
        shape.addState(StateSet.WILD_CARD, enabledBg)

        // Styles A and D use the eu button and the i5 select-all icon; any other style uses only
        // the ev button and has no select-all.
        if (style == Style.A || style == Style.D) {
            findViewById<FrameLayout>(R.id.eu).background = shape
            val selectAllIcon = findViewById<ImageView>(R.id.i5)

            val selectAllIconBg = StateListDrawable().apply {
                addState(
                    intArrayOf(
                        android.R.attr.state_selected
                    ),
                    ContextCompat.getDrawable(context, R.drawable.zb)
                )
                addState(
                    StateSet.WILD_CARD,
                    ContextCompat.getDrawable(context, R.drawable.zc)
                )
            }
            selectAllIcon.setImageDrawable(selectAllIconBg)

            // The follow-all click is registered once here for A and D, while other styles get
            // their click action in updateBatchFollow.
            findViewById<FrameLayout>(R.id.eu).setThrottledClickListener {
                if (isLoading) {
                    return@setThrottledClickListener
                }

                callback?.onFollowAll()
            }

            findViewById<ImageView>(R.id.i5).setThrottledClickListener {
                if (isLoading) {
                    return@setThrottledClickListener
                }

                // With no model the total is 0, so a selectCount of 0 counts as all selected and
                // the click takes the unselect branch.
                val totalCount = model?.totalList?.size ?: 0
                val isSelectAll = selectCount == totalCount
                // Inverts the current all-selected state; the branch below reads that flag back.
                // Example: 3 of 5 selected gives 3 != 5, so it selects all and calls
                // updateBatchFollow(5, 5).
                findViewById<ImageView>(R.id.i5).isSelected = !isSelectAll

                if (findViewById<ImageView>(R.id.i5).isSelected) {
                    model?.selectAll()
                    callback?.onSelectAll()
                    updateBatchFollow(totalCount, totalCount)
                } else {
                    model?.unSelectAll()
                    callback?.onUnselectAll()
                    updateBatchFollow(0, totalCount)
                }
            }
        } else {
            findViewById<FrameLayout>(R.id.ev).background = shape
        }

        (context as? ViewModelStoreOwner)?.let {
            // The model comes from the context's ViewModelStore, so rows and the bar reach the
            // same instance when they share that context.
            model = CheckOrFollowModel.Factory.getInstance(it)

            model?.let {
                // Both LiveData streams feed the same onChanged, so each value from either one is
                // added to selectCount as a delta.
                it.checkCountUpdate().observe(context as LifecycleOwner, this)
                it.followCountUpdate().observe(context as LifecycleOwner, this)
            }
        }
    }

    /**
     * Reverses showLoading for the current style and lets clicks and count updates through again.
     */
    fun hideLoading() {
        if (style == Style.A || style == Style.D) {
            findViewById<MaterialProgressBar>(R.id.akp).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.ew).visibility = View.VISIBLE
        } else {
            findViewById<MaterialProgressBar>(R.id.akq).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.ex).visibility = View.VISIBLE
        }

        isLoading = false
    }

    /**
     * Hides the label behind the spinner; until hideLoading runs, button clicks and incoming
     * deltas are ignored.
     */
    fun showLoading() {
        if (style == Style.A || style == Style.D) {
            findViewById<MaterialProgressBar>(R.id.akp).visibility = View.VISIBLE
            findViewById<TextView>(R.id.ew).visibility = View.INVISIBLE
        } else {
            findViewById<MaterialProgressBar>(R.id.akq).visibility = View.VISIBLE
            findViewById<TextView>(R.id.ex).visibility = View.INVISIBLE
        }

        isLoading = true
    }

    /**
     * Rewrites the bar for count selected out of total and records count as the new base for later
     * deltas.
     */
    fun updateBatchFollow(count: Int = 0, total: Int = 0) {
        if (style == Style.A || style == Style.D) {
            // For A and D, zero selected disables the button and shows the bare label; otherwise
            // the label gets "(count)" and the icon is selected only when count equals total.
            if (count == 0) {
                findViewById<ImageView>(R.id.i5).isSelected = false
                findViewById<FrameLayout>(R.id.eu).isEnabled = false
                findViewById<TextView>(R.id.ew).text = context.getString(R.string.rb)
            } else {
                findViewById<ImageView>(R.id.i5).isSelected = count == total
                findViewById<FrameLayout>(R.id.eu).isEnabled = true
                findViewById<TextView>(R.id.ew).text = "${context.getString(R.string.rb)}(${count})"
            }
        } else {
            // For other styles an empty total leaves the label and click action as they were; only
            // selectCount is updated.
            if (total > 0) {
                if (count == 0) {
                    // The label shows at most this many accounts
                    val max = 10
                    // Caps the number shown in the label: a total of 25 shows 10, and a total of 4
                    // shows 4.
                    val num = if (total > max) max else total
                    findViewById<TextView>(R.id.ex).text = context.getString(R.string.af8, num.toString())
                    // Setting a new listener replaces the previous one, so the button follows all
                    // when nothing is selected and follows the selected count otherwise.
                    findViewById<FrameLayout>(R.id.ev).setThrottledClickListener {
                        if (isLoading) {
                            return@setThrottledClickListener
                        }

                        callback?.onFollowAll()
                    }
                } else {
                    // Example: with 3 selected the label is formatted with "3", and a click calls
                    // onBatchFollow(3) with the count captured at this update.
                    findViewById<TextView>(R.id.ex).text = context.getString(R.string.af9, count.toString())
                    findViewById<FrameLayout>(R.id.ev).setThrottledClickListener {
                        if (isLoading) {
                            return@setThrottledClickListener
                        }

                        callback?.onBatchFollow(count)
                    }
                }
            }
        }

        // Stored for every style and branch, because onChanged and the select-all click both
        // compute from this value.
        selectCount = count
    }

    /**
     * The running number of checked accounts; it starts at 0 and is changed only through
     * updateBatchFollow.
     */
    private var selectCount = 0
    /**
     * Stays null when the context is not a ViewModelStoreOwner; the total is then read as 0, so
     * any positive delta is rejected.
     */
    private var model: CheckOrFollowModel? = null
    private var isLoading = false

    /**
     * Applies a delta to selectCount and redraws the bar, ignoring zero deltas and any result
     * outside 0..total.
     */
    override fun onChanged(count: Int) {
        count?.let {
            if (it == 0) return@let

            // Example: selectCount 2 with -1 gives 1; selectCount 5 of 5 with +1 gives 6, which
            // exceeds the total and is dropped.
            val newSelectCount = selectCount + it
            if (newSelectCount < 0) {
                return
            }

            val totalSize = model?.totalList?.size ?: 0
            if (newSelectCount > totalSize) {
                return
            }

            // A delta that arrives during loading is discarded, not queued, so selectCount keeps
            // its old value.
            if (isLoading) return

            updateBatchFollow(newSelectCount, totalSize)
        }
    }
}
