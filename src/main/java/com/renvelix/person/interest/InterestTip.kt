/*
 * Shows a full-screen interest picker tip where the user toggles items in a wrapping flexbox list
 * and then submits them. show() must run before any view field is read: it inflates the layout
 * into the lazily built popup window, and the close, select and list lazies then search that
 * content view. Saved interests seed selectedIds. Each tap flips the model's checked flag, redraws
 * the row and syncs selectedIds and the select button, and SelectClickListener later reads
 * selectedIds.
 */
package com.renvelix.person.interest

import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.StateSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.base.holder.HolderItemClickListener
import com.talnero.createRectDrawable
import com.talnero.createRoundRectDrawable
import com.talnero.getDimenPixelSize
import com.talnero.tip.Tip
import com.talnero.tip.TipManager
import funu.FeedLoader
import funu.PreferenceManager
import funu.PveStatsBuilder
import funu.StatsReporter
import funu.TipPopupWindow
import video.watchit.R

class InterestTip(private val activity: FragmentActivity) : HolderItemClickListener<InterestModel>, Tip {
    private val adapterLazy = lazy {
        InterestSelectAdapter(Glide.with(activity), FeedLoader())
    }
    private val popupWindowLazy = lazy(PopupWindowFactory)
    /**
     * Resolved on first read from the popup's current content view and then cached, so it must
     * first be read after show() assigns contentView.
     */
    private val selectViewLazy = lazy {
        popupWindow.contentView.findViewById<TextView>(R.id.apr)
    }
    private val recyclerViewLazy = lazy {
        popupWindow.contentView.findViewById<RecyclerView>(R.id.ang)
    }
    private val closeViewLazy = lazy {
        popupWindow.contentView.findViewById<ImageView>(R.id.jd)
    }

    private val adapter: InterestSelectAdapter
        get() = adapterLazy.value
    private val closeButton: ImageView
        get() = closeViewLazy.value
    private val popupWindow: TipPopupWindow
        get() = popupWindowLazy.value
    private val recyclerView: RecyclerView
        get() = recyclerViewLazy.value
    private val selectButton: TextView
        get() = selectViewLazy.value

    /**
     * Ids of checked items in the order they were toggled on; shared with SelectClickListener,
     * which saves and reports them.
     */
    internal val selectedIds = mutableListOf<String>()

    /**
     * Set to false by SelectClickListener right before it dismisses the popup after a submit.
     */
    var visible: Boolean = true

    override fun getEnclosingActivity() = activity
    override fun getPriority() = -1
    /**
     * Fixed Tip answers: the tip always asks to be shown, cannot be replaced and is not in the
     * frozen white list.
     */
    override fun shouldShow() = true
    override fun replaceable() = false
    override fun isInFrozenWhiteList() = false
    override fun isShowing(): Boolean = popupWindow.isShowing

    override fun dismiss() {
        popupWindow.dismiss()
    }

    override fun onHolderChildItemEvent(holder: BaseRecyclerViewHolder<InterestModel>?, position: Int, item: Any?, type: Int) {

    }

    override fun onHolderChildViewEvent(holder: BaseRecyclerViewHolder<InterestModel>?, position: Int) {
        // Holders of other types are ignored. With selectedIds empty, tapping an unchecked item x
        // checks it, adds x and selects the button; tapping it again removes x and clears the
        // button.
        if (holder is InterestViewHolder)
            with(holder.data) {
                setChecked(!isChecked())
                // Redraws only this row; because show() sets changeDuration to 0, the new checked
                // state appears without a change animation.
                adapter.notifyItemChanged(holder.adapterPosition)
                if (isChecked())
                    selectedIds.add(getModelId())
                else
                    selectedIds.remove(getModelId())
                selectButton.isSelected = selectedIds.isNotEmpty()
            }
    }

    override fun show() {
        TipManager.getInstance().freeze(enclosingActivity)
        // The content view must be assigned before the close button, list and select button are
        // read below.
        val popupView = View.inflate(enclosingActivity, R.layout.hj, null)
        popupWindow.contentView = popupView
        popupWindow.setOnDismissListener(InterestDismissListener(this))
        closeButton.setOnClickListener(InterestCloseClickListener(this))

        // A null result from preferences counts as no saved interests.
        selectedIds.addAll(PreferenceManager.getInstance().getSelectedInterests() ?: emptyList())

        val context = enclosingActivity
        val flexBoxManager = FlexboxLayoutManager(context, FlexDirection.ROW).apply {
            flexWrap = FlexWrap.WRAP
        }
        // Spaces items in both directions with a white rect drawable built from dimens m2 and hn.
        recyclerView.addItemDecoration(FlexboxItemDecoration(context).apply {
            setOrientation(FlexboxItemDecoration.BOTH)
            val divider = getDimenPixelSize(R.dimen.m2)
            setDrawable(createRectDrawable(divider, getDimenPixelSize(R.dimen.hn), Color.WHITE))
        })
        recyclerView.layoutManager = flexBoxManager
        // OverScrollMode.NEVER = 2
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator?.changeDuration = 0

        adapter.setOnItemClickListener(this)
        adapter.updateData(InterestModel.interestList.toMutableList(), true)
        recyclerView.adapter = adapter

        // Drawable states match in the order they are added: selected gives the FF4900 fill, and
        // unselected or any other state gives the E9E9E9 fill.
        selectButton.background = StateListDrawable().apply {
            val activeBg = createRoundRectDrawable(Color.parseColor("#FF4900"), cornerSize = getDimenPixelSize(R.dimen.lo))
            val inactiveBg = createRoundRectDrawable(Color.parseColor("#E9E9E9"), cornerSize = getDimenPixelSize(R.dimen.lo))
            addState(intArrayOf(android.R.attr.state_selected), activeBg)
            addState(intArrayOf(-android.R.attr.state_selected), inactiveBg)
            addState(StateSet.WILD_CARD, inactiveBg)
        }
        // Reflects the seeded ids, so saved interests make the button selected as soon as the tip
        // opens.
        selectButton.isSelected = selectedIds.isNotEmpty()
        selectButton.setOnClickListener(SelectClickListener(this, context))

        // Report that the guide was shown
        ClickStatsBean(context).let {
            it.pageInfo = PveStatsBuilder.create("/newuser_intrest/x/x").build()
            StatsReporter.reportShow(it)
        }

        popupWindow.apply {
            // The window is shown unfocusable, given its system UI flags and then made focusable;
            // as with PopupWindow, a focus change on a showing window applies only after update().
            isFocusable = false
            val win = activity.window
            showAtLocation(win.decorView, Gravity.START or Gravity.TOP, 0, 0)
            applySystemUiFlags(contentView)
            isFocusable = true
            update()
        }
    }

    /**
     * From API 19 the content is laid out full screen with stable insets; from API 23 it also asks
     * for dark status bar icons; below 19 the view is left as is.
     */
    private fun applySystemUiFlags(view: View) {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 19)
            view.systemUiVisibility = if (sdkInt >= 23)
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            else
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}
